/*
 * Turns DOM nodes from an RSS feed into list rows, reading each item's tags through RssParserUtil.
 * The isSlapshot flag is fixed at construction. When set, rows use a layout with time and
 * description fields, and the title is split into content and time parts. Otherwise only the title
 * is shown, rendered from HTML. Every position is enabled, and each call inflates a new row.
 */
package ch.zenrotix.arrayadapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.zenrotix.R;
import ch.zenrotix.utils.RssParserUtil;

import java.util.List;

import org.w3c.dom.Node;

public class RSSReaderArrayAdapter extends ArrayAdapter<Node> {

    private final Activity context;
    private List<Node> nodeList;
    /**
     * Chooses the row layout and the parsing path for every row of this adapter.
     */
    private boolean isSlapshot;
    
    public RSSReaderArrayAdapter(Activity context, List<Node> nodeList, boolean isSlapshot) {
        super(context, R.layout.ranking_row, nodeList);
        this.context = context;
        this.nodeList = nodeList;
        this.isSlapshot = isSlapshot;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = null;
        ViewHolder holder = new ViewHolder();

        // In slapshot mode the with-time layout must contain news_time and news_description,
        // because that branch looks both up.
        if (isSlapshot) {
            rowView = inflater.inflate(R.layout.rssreader_row_with_time, null, true);
        } else {
            rowView = inflater.inflate(R.layout.rssreader_row, null, true);
        }
        
        holder.newsTitle = (TextView) rowView.findViewById(R.id.news_title);
        rowView.setTag(holder);
        
        // Reads the text of the item node's title element; in slapshot mode the same node is read
        // again for its description.
        String title = RssParserUtil.getTagValue("title", nodeList.get(position));
        
        if (isSlapshot) {
            // RssParserUtil splits the title into the content part, which is rendered as HTML, and
            // the time part, which goes into its own field.
            holder.newsTitle.setText(Html.fromHtml(RssParserUtil.getTitleContentFromSlapshot(title)));
            holder.newsTime = (TextView) rowView.findViewById(R.id.news_time);
            holder.newsTime.setText(RssParserUtil.getTitleTimeFromSlapshot(title));
            
            holder.newsDescription = (TextView) rowView.findViewById(R.id.news_description);
            String description = RssParserUtil.getTagValue("description", nodeList.get(position));
            holder.newsDescription.setText(RssParserUtil.getDescriptionFromSlapshot(description));
        } else {
            holder.newsTitle.setText(Html.fromHtml(title));
        }
        return rowView;
    }

    /**
     * newsTime and newsDescription are filled only in slapshot mode.
     */
    static class ViewHolder {
        public TextView newsDescription;
        public TextView newsTitle;
        public TextView newsTime;
    }

}
