/*
 * Shows the playoff duels of one round for the selected season and league. A segmented toggle
 * picks quarter final, semi final or final, and any click on it reloads. downloadData turns the
 * toggle state into a round code and a phase name, downloads that best-of table, parses it into
 * duels and builds rows for an adapter, which updateUI then sets on the list. The season comes
 * from the year menu base class, whose current year is the playoffs season.
 */
package ch.zenrotix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ch.ixveno.utils.DateUtils;
import ch.ixveno.utils.DownloadUtil;
import ch.zenrotix.DownloadingYearMenuFragment;
import ch.zenrotix.R;
import ch.zenrotix.arrayadapters.PlayoffsArrayAdapter;
import ch.zenrotix.data.SihfSearch;
import ch.zenrotix.data.json.LeagueId;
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

public class PlayoffsFragment extends DownloadingYearMenuFragment implements View.OnClickListener {
	private PlayoffsArrayAdapter adapter;
	private View rootView;

	private ListView duelsList;

	List<PlayoffsDuel> duels = new ArrayList<PlayoffsDuel>();

	private SegmentedTextToggleButton segmentedToggle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.playoffs_games, container, false);

		segmentedToggle = (SegmentedTextToggleButton) rootView.findViewById(R.id.toggle_button);
		// Index 0 is the quarter final code "04" in getRound, so the screen starts on that round.
		segmentedToggle.setSelectedIndex(0);
		segmentedToggle.setOnClickListener(this);

		ImageToggleButton quarter = (ImageToggleButton) segmentedToggle.findViewById(R.id.quarter);
		ImageToggleButton semi = (ImageToggleButton) segmentedToggle.findViewById(R.id.semi);
		ImageToggleButton finale = (ImageToggleButton) segmentedToggle.findViewById(R.id.finale);
		quarter.setText(getActivity().getResources().getString(R.string.playoffs_quarter));
		semi.setText(getActivity().getResources().getString(R.string.playoffs_semi));
		finale.setText(getActivity().getResources().getString(R.string.playoffs_finale));

		reDownload();
		
		initFragmentWithAdvertising();
			
		return rootView;
	}

	@Override
	public void downloadData() throws Exception {
		// Download, parse, duel conversion and row building run in this order; adapter is replaced
		// only when all of them succeed, otherwise the exception leaves the old one in place.
		synchronized (duels) {
			String pageContent = DownloadUtil.download(getAddress());
			SihfPlayoffsJSON parseSihfPlayoffsJSON = SihfJsonParser.parseSihfPlayoffsJSON(pageContent);
			duels = SihfUtils.toDuels(parseSihfPlayoffsJSON);
			List<Object> playOffRows = SihfUtils.createPlayoffRows(duels);
			adapter = new PlayoffsArrayAdapter(getActivity(), playOffRows);
		}
	}

	/**
	 * Round codes "04", "02" and "01" select the quarter final, semi final and final phase names,
	 * with the same mapping for NLA and NLB; for any other league phase stays null and is passed
	 * to the search as is.
	 */
	private SihfSearch getAddress() {
		String phase = null;
		if (getRound().equals("04") && getLeagueId().equals(LeagueId.NLA)) {
			phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Playoff 1/4 Final");
		}
		if (getRound().equals("02") && getLeagueId().equals(LeagueId.NLA)) {
			phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Playoff 1/2 Final");
		}
		if (getRound().equals("01") && getLeagueId().equals(LeagueId.NLA)) {
			phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Playoff Final");
		}
		if (getRound().equals("04") && getLeagueId().equals(LeagueId.NLB)) {
			phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Playoff 1/4 Final");
		}
		if (getRound().equals("02") && getLeagueId().equals(LeagueId.NLB)) {
			phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Playoff 1/2 Final");
		}
		if (getRound().equals("01") && getLeagueId().equals(LeagueId.NLB)) {
			phase = PhaseManager.getPhase(getLeagueId(), "" + selectedSeason, "Playoff Final");
		}
		SihfSearch search = new SihfSearch(SihfPage.PAGE_TABLE, SihfAlias.ALIAS_BESTOF, "" + selectedSeason, getLeagueId(), phase);
		return search;
	}

	/**
	 * Toggle index 0, 1 and 2 give "04", "02" and "01"; any other index falls back to "04".
	 */
	private String getRound() {
		String s;
		switch (segmentedToggle.getSelectedIndex()) {
		case 0:
			s = "04";
			break;
		case 1:
			s = "02";
			break;
		case 2:
			s = "01";
			break;
		default:
			s = "04";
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
		// The list is looked up through the activity, so the fragment's layout must already be
		// attached to it.
		duelsList = (ListView) getActivity().findViewById(R.id.playoffs_duels_list);
		duelsList.setAdapter(adapter);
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
