package ch.zenrotix.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RssParserUtil {

    // Title format: "league (hh:mm) - content"
    public static final String slapshotPattern = "(.*?) \\((..:..)\\) - (.*)";

    public static String getTitleLeagueFromSlapshot(String input) {
        return getFromSlaphsot(input, 1);
    }

    public static String getTitleTimeFromSlapshot(String input) {
        return getFromSlaphsot(input, 2);
    }

    public static String getTitleContentFromSlapshot(String input) {
        return getFromSlaphsot(input, 3);
    }

    // Returns the given group of the title, or an empty string if it doesn't match
    private static String getFromSlaphsot(String input, int group)
    {
        Pattern pattern = Pattern.compile(slapshotPattern);
        Matcher matcher = pattern.matcher(input);
        String value = "";
        // find() accepts a match anywhere in the input, and the lazy first group stops at the
        // first " (hh:mm) - ", so "A (12:30) - B (13:00) - C" gives league "A" and content "B
        // (13:00) - C".
        if (matcher.find())
        {
            value = matcher.group(group);
        }
        return value;
    }

    /**
     * Getting node value
     * @param sTag tag name
     * @param elem element
     */
    public static String getTagValue(String sTag, Node elem){
        String tagValue;
        if (elem.getNodeType() == Node.ELEMENT_NODE) {

            Element element = (Element) elem;
            // Reads only the first descendant with this tag, and only its first child's value; a
            // missing or empty tag gives "".
            Node tag = element.getElementsByTagName(sTag).item(0);
            NodeList nodeList = tag == null ? null : tag.getChildNodes();

            Node value = nodeList == null ? null : nodeList.item(0);

            tagValue = value == null ? "" : value.getNodeValue();
        } else {
            tagValue = "";
        }
        return tagValue;
    }

    public static CharSequence getDescriptionFromSlapshot(String description) {
        if (description != null && description.length() > 50) {
            // Text longer than 50 chars becomes 47 chars plus "...", exactly 50; null and shorter
            // text come back unchanged.
            description = description.substring(0, 47) + "...";
        }
        return description;
    }
}
