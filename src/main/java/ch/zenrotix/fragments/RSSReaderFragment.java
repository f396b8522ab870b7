/*
 * Reads a news RSS feed and lists its items; tapping one opens its link with an ACTION_VIEW
 * intent. downloadData parses the feed chosen in the preferences, swapping one known feed for its
 * NLB variant when the league is NLB, and keeps each item node for the adapter and each item's
 * link in downloadedLinks. updateUI publishes those links to the static linkList and sets the
 * adapter, so a tap's position indexes the links of the rows on screen. Reloads come from swiping,
 * from onCreateView and from onResume once more than two minutes have passed since the last
 * download.
 */
package ch.zenrotix.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ch.zenrotix.DownloadingFragment;
import ch.zenrotix.MySharedPreferences;
import ch.zenrotix.R;
import ch.zenrotix.arrayadapters.RSSReaderArrayAdapter;
import ch.zenrotix.data.json.LeagueId;
import ch.zenrotix.utils.SwipeLayoutUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RSSReaderFragment extends DownloadingFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Static, so it is shared across instances; replaced only after a download that parses without
	 * error.
	 */
	private static ArrayAdapter<org.w3c.dom.Node> adapter;

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.rssreader, container, false);

		swipeLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_container_news);
		swipeLayout.setOnRefreshListener(this);
		SwipeLayoutUtils.setColors(swipeLayout);

		// swipeLayout must be set above before this, since refresh turns its spinner on.
		refresh();

		ListView newsList = (ListView) rootView.findViewById(R.id.news_list);
		newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// linkList is in the same order as the adapter's nodes, so position picks the
				// tapped item's link.
				Uri uri = Uri.parse(linkList.get(position));
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		});

		initFragmentWithAdvertising();

		return rootView;
	}

	/**
	 * Links for the rows being shown; only updateUI assigns it.
	 */
	private static List<String> linkList = new ArrayList<String>();
	/**
	 * Links from the latest download, waiting for updateUI to publish them.
	 */
	private List<String> downloadedLinks;
	private SwipeRefreshLayout swipeLayout;
	/**
	 * Time of the last finished download; null until one completes, so onResume does not reload
	 * before then.
	 */
	private Date lastRefresh;

	@Override
	public void downloadData() throws Exception {
		// A new list on every download, so links from the previous feed are dropped. It becomes
		// linkList only when updateUI shows its rows.
		List<String> links = new ArrayList<String>();
		List<org.w3c.dom.Node> nodeList = new ArrayList<org.w3c.dom.Node>();
		boolean isSlapshot = false;

		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory
					.newInstance();
			// Do not resolve external entities from the downloaded feed
			try {
				// setFeature throws ParserConfigurationException when the parser lacks a feature;
				// that is ignored so parsing still goes ahead with entity expansion turned off
				// below.
				dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// parser does not support these features
			}
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

			String rssFeedURl = MySharedPreferences.RSSFeedURl(getActivity());
			// Only for this one configured feed: the adapter is told through isSlapshot, and the
			// NLB league reads the matching NLB feed instead.
			if ("http://sport.ch.sportalsports.com/rss/ch/nla.rss".equals(rssFeedURl)) {
				isSlapshot = true;
				if (getLeagueId().equals(LeagueId.NLB)) {
					rssFeedURl = "http://sport.ch.sportalsports.com/rss/ch/nlb.rss";
				}
			}
			Document doc = dBuilder.parse(rssFeedURl);

			// normalize merges adjacent text nodes, so getTagValue reads a link as one first
			// child.
			doc.getDocumentElement().normalize();
			NodeList nList = doc.getElementsByTagName("item");
			for (int temp = 0; temp < nList.getLength(); temp++) {
				org.w3c.dom.Node nNode = nList.item(temp);
				nodeList.add(nNode);
				// getElementsByTagName returns only elements, so this holds for every item and
				// links stays index-aligned with nodeList.
				if (nNode.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
					Element eElement = (Element) nNode;
					links.add(getTagValue("link", eElement));
				}
			}

		} catch (ParserConfigurationException e) {
			// Each failure is logged and rethrown; adapter, downloadedLinks and lastRefresh keep
			// their old values.
			e.printStackTrace();
			throw e;
		} catch (SAXException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		adapter = new RSSReaderArrayAdapter(getActivity(), nodeList,isSlapshot);
		downloadedLinks = links;
		lastRefresh = new Date();
	}

	/**
	 * Returns the value of the first child of the first sTag descendant; an item without that tag,
	 * or with it empty, throws a NullPointerException that ends the whole download.
	 */
	private static String getTagValue(String sTag, Element eElement) {
		NodeList nlList = eElement.getElementsByTagName(sTag).item(0)
				.getChildNodes();
		org.w3c.dom.Node nValue = nlList.item(0);
		return nValue.getNodeValue();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (lastRefresh != null) {
			// 2 * 60 * 1000 = 120000 ms, so coming back after more than two minutes reloads the
			// feed.
			if (((new Date()).getTime() - lastRefresh.getTime()) > 2 * 60 * 1000) {
				refresh();
			}
		}

	}

	@Override
	public void updateUI() {
		ListView newsList = (ListView) rootView.findViewById(R.id.news_list);
		// Links are swapped together with the adapter so that taps index the rows being shown.
		linkList = downloadedLinks;
		newsList.setAdapter(adapter);
		// The spinner is hidden only after REFRESHING_DELAY rather than at once.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				swipeLayout.setRefreshing(false);
			}
		}, SwipeLayoutUtils.REFRESHING_DELAY);
	}

	@Override
	public void refresh() {
		swipeLayout.setRefreshing(true);
		reDownloadWithoutDialog();
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void onRefresh() {
		refresh();
	}

}
