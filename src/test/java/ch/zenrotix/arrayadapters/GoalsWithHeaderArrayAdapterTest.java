package ch.zenrotix.arrayadapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import ch.zenrotix.Screens;
import ch.zenrotix.data.json.SihfJsonParser;
import ch.zenrotix.data.json.gamedetails.Goal;
import ch.zenrotix.data.json.gamedetails.Period;
import ch.zenrotix.data.json.gamedetails.SihvGameDetailsJSON;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoalsWithHeaderArrayAdapterTest {

	/** A recycled row shows no assists for a goal without any (it kept the earlier goal's first). */
	@Test
	public void recycledRowDropsTheEarlierGoalsAssists() throws Exception {
		SihvGameDetailsJSON details = SihfJsonParser.parseSihvGameDetailsJSON(new String(Files.readAllBytes(
				Paths.get("stubs/data/data.sihf.ch/gameDetail/20141216101.json")), "UTF-8"));
		List<Goal> goals = new ArrayList<Goal>();
		goals.add(new Goal());
		for (Period period : details.getSummary().getPeriods()) {
			goals.addAll(period.getGoals());
		}
		GoalsWithHeaderArrayAdapter adapter = new GoalsWithHeaderArrayAdapter(
				Robolectric.setupActivity(Activity.class), goals, details, null, null);

		View row = adapter.getView(1, null, null);
		assertEquals("[06:12  1:0, Nico Ferrari,  (Elia Bianchi, , Luca Keller)]", Screens.texts(row).toString());
		assertEquals("[31:05  2:1, Sandro Conti]", Screens.texts(adapter.getView(3, row, null)).toString());
	}
}
