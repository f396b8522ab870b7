/*
 * Downloads the best-of table for the selected season's playout final or league qualification and
 * lists its duels. getRound turns the toggle index into a round code: "1" picks the playout final
 * phase and any other code the league qualification, and any click on the toggle reloads.
 * downloadData parses the table into duels and row objects for an adapter, which updateUI sets on
 * the list. Tapping a row stores its position in GameDetailsActivity.gamePosition and opens that
 * activity.
 */
package ch.zenrotix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ch.ixveno.utils.DateUtils;
import ch.ixveno.utils.DownloadUtil;
import ch.zenrotix.DownloadingYearMenuFragment;
import ch.zenrotix.R;
import ch.zenrotix.activities.GameDetailsActivity;
import ch.zenrotix.arrayadapters.PlayoffsArrayAdapter;
import ch.zenrotix.data.SihfGame;
import ch.zenrotix.data.SihfSearch;
import ch.zenrotix.data.Team;
import ch.zenrotix.data.json.PhaseManager;
import ch.zenrotix.data.json.SihfAlias;
import ch.zenrotix.data.json.SihfJsonParser;
import ch.zenrotix.data.json.SihfPage;
import ch.zenrotix.data.json.playoffs.SihfPlayoffsJSON;
import ch.zenrotix.data.json.utils.SihfUtils;
import ch.zenrotix.segmentedbutton.ImageToggleButton;
import ch.zenrotix.segmentedbutton.SegmentedTextToggleButton;
import ch.zenrotix.shared.PlayoffsDuel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that displays the playout final and league qualification duels.
 */
public class PlayoutsFragment extends DownloadingYearMenuFragment implements View.OnClickListener {
	private PlayoffsArrayAdapter adapter;
	private static ArrayAdapter<Team> rankingAdapter;
	private View rootView;

	private ListView gamesList;
	List<SihfGame> games = new ArrayList<SihfGame>();
	List<PlayoffsDuel> duels = new ArrayList<PlayoffsDuel>();

	private SegmentedTextToggleButton segmentedToggle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.playouts_games, container, false);

		segmentedToggle = (SegmentedTextToggleButton) rootView.findViewById(R.id.playouts_toggle_button);
		segmentedToggle.setSelectedIndex(0);
		segmentedToggle.setOnClickListener(this);

		ImageToggleButton finale = (ImageToggleButton) segmentedToggle.findViewById(R.id.finale);
		ImageToggleButton ligua_quali = (ImageToggleButton) segmentedToggle.findViewById(R.id.ligua_quali);
		finale.setText(getActivity().getResources().getString(R.string.playoffs_finale));
		ligua_quali.setText(getActivity().getResources().getString(R.string.quali));

		ListView playoutsList = (ListView) rootView.findViewById(R.id.playouts_gamesList);
		playoutsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The position travels through a static field, not the intent, so it has to be set
			// before startActivity.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), GameDetailsActivity.class);
				GameDetailsActivity.gamePosition = position;
				startActivity(intent);
			}
		});
		reDownload();
		
		initFragmentWithAdvertising();
			
		return rootView;
	}

	@Override
	public void downloadData() throws Exception {
		synchronized (games) {
			String phase;
			// Only toggle index 0 yields "1"; every other index loads the league qualification
			// phase.
			if ("1".equals(getRound())) {
				phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Playout Final");
			} else {
				phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "League Qualification");
			}
			SihfSearch search = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_BESTOF, "" + selectedSeason, getLeagueId(), phase);
			String pageContent = DownloadUtil.download(search);
			SihfPlayoffsJSON parseSihfPlayoffsJSON = SihfJsonParser.parseSihfPlayoffsJSON(pageContent);
			duels = SihfUtils.toDuels(parseSihfPlayoffsJSON);
			List<Object> playOffRows = SihfUtils.createPlayoffRows(duels);
			adapter = new PlayoffsArrayAdapter(getActivity(), playOffRows);
		}
	}

	/**
	 * Index 0 to 3 map to "1" to "4", any other index to "5".
	 */
	private String getRound() {
		String s;
		switch (segmentedToggle.getSelectedIndex()) {
		case 0:
			s = "1";
			break;
		case 1:
			s = "2";
			break;
		case 2:
			s = "3";
			break;
		case 3:
			s = "4";
			break;
		default:
			s = "5";
			break;
		}
		return s;
	}

	@Override
	protected int getActualSeasonForMenu() {
		return DateUtils.getPlayoffsSeason();
	}

	@Override
	public void updateUI() {
		// Looked up through the activity, so the layout must already be attached to it.
		gamesList = (ListView) getActivity().findViewById(R.id.playouts_gamesList);
		if ("t".equals(getRound())) {
			gamesList.setAdapter(rankingAdapter);
		} else {
			gamesList.setAdapter(adapter);
		}
	}

	@Override
	public void refresh() {
		reDownload();
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View arg0) {
		refresh();
	}
}
