/*
 * Shows one pushed match notification, passed as a JSON string in the intent extra "message". The
 * type field picks the layout. GOAL and CORRECTION show the scorer and assists with their
 * pictures. END shows the final and detailed score above a sorted list of goals. onCreate sets the
 * layout before the base class runs, so the banner can attach to it. onResume then fills in the
 * team logos, the score and the views for that type. Tapping a player's name or picture opens
 * PlayerInfoActivity, and the name is handed over through a static field. Leaving with the home
 * button or back ends the screen.
 */
package ch.zenrotix.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ch.zenrotix.GoalOld;
import ch.zenrotix.PlayersUtil;
import ch.zenrotix.R;
import ch.zenrotix.Util;
import ch.zenrotix.arrayadapters.GoalsArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that displays the details of a goal, a correction or a end-notification
 */
@SuppressLint("NewApi")
public class GoalDetailsActivity extends AdvertisedActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Without a "message" extra, or with another type, no layout is set, and the view lookups
		// in onResume find nothing.
		if (getIntent().getExtras().containsKey("message"))
			try {
				JSONObject message = new JSONObject(getIntent().getExtras()
						.get("message").toString());
				if (message.getString("type").equals("GOAL")
						|| message.getString("type").equals("CORRECTION"))
					setContentView(R.layout.goal_notification);
				else if (message.getString("type").equals("END"))
					setContentView(R.layout.end_notification);
			} catch (Exception e2) {
				Log.w("Exception message",
						getIntent().getExtras().get("message").toString());
				e2.printStackTrace();
			}

		getActionBar().setDisplayHomeAsUpEnabled(true);
		// This runs after setContentView on purpose, so the base class finds the content layout
		// for its banner.
		super.onCreate(savedInstanceState);

	}




	@Override
	public void onResume() {
		super.onResume();
		ImageView imageTeamHome = (ImageView) findViewById(R.id.goal_team_home);
		ImageView imageTeamAway = (ImageView) findViewById(R.id.goal_team_away);
		TextView textGoalScore = (TextView) findViewById(R.id.goal_score);

		// The message is parsed again on every resume rather than kept from onCreate.
		if (getIntent().getExtras().containsKey("message"))
			try {
				JSONObject message = new JSONObject(getIntent().getExtras()
						.get("message").toString());
				// Logos are set only when both team ids are present; otherwise the layout's
				// defaults remain.
				if (message.has("hometeamid")
						&& message.has("awayteamid")) {
					imageTeamHome.setImageResource(getClubPicture(message.getString("hometeamid")));
					imageTeamAway.setImageResource(getClubPicture(message.getString("awayteamid")));
				}

			    if  (message.has("score")) {
					textGoalScore.setText(message.getString("score"));
				}

				if (message.getString("type").equals("GOAL")
						|| message.getString("type").equals("CORRECTION")) {
					displayGoalNotification(message);
				} else if (message.getString("type").equals("END"))
					displayEndNotification(this, message);
			} catch (Exception e2) {
				Log.w("Exception message",
						getIntent().getExtras().get("message").toString());
				e2.printStackTrace();
			}

	}

	@Override
	protected void onUserLeaveHint() {
		// Finishing when the user presses home keeps this screen from lingering in the back stack.
		finish();
		super.onUserLeaveHint();
	}

	/**
	 * Builds a drawable name from the club id, for example "drawable/club_12" for id "12".
	 * getIdentifier returns 0 when no such drawable exists, and then the generic club_unknown
	 * picture is used.
	 */
	private int getClubPicture(String clubname) {
		final String resourceName = "drawable/club_" + clubname;
		int id = getResources().getIdentifier(resourceName, null, getPackageName());
		if (id == 0) {
			id = R.drawable.club_unknown;
		}
		return id;
	}

	/**
	 * A change of league does not affect a single notification, so nothing is reloaded.
	 */
	@Override
	public void refresh() {
	}

	/**
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the usual back handling, the whole task is also sent to the background, so the
		// user does not return to earlier screens of the app.
		moveTaskToBack(true);
		finish();
	}

	private void displayEndNotification(Activity activity,
			JSONObject jsonObject) throws JSONException {

		TextView textGoalScore = (TextView) findViewById(R.id.goal_score);

		// A centred HTML paragraph puts the coloured final score above a smaller detailed score.
		textGoalScore.setText(Html.fromHtml("<p align=center>"
	+Util.getColoredScore(jsonObject) + "<BR/><small>"
		+Util.getColoredDetailedScore(jsonObject)+"</small>"
				+ "</p>"));
		
		List<GoalOld> goals = new ArrayList<GoalOld>();
		List<String> time = new ArrayList<String>();
		// "goalsArray" holds the array as a string, and each entry is itself a string that is
		// parsed into an object.
		JSONArray goalsArray = new JSONArray(jsonObject.getString("goalsArray"));
		for (int x = 0; x < goalsArray.length(); x++) {
			JSONObject current = new JSONObject(goalsArray.getString(x));
			GoalOld g = new GoalOld(current.getString("time"),
					current.getString("striker"),
					current.getString("assist1"), current.getString("assist2"),
					current.getString("hometeamid"),
					current.getString("awayteamid"), current.getString("score"),
					current.getBoolean("isHome"));
			goals.add(g);
			// The times are added in arrival order, and only goals is sorted below, so the two
			// lists are not reordered together.
			time.add(current.getString("time"));
		}
		Collections.sort(goals);
		GoalsArrayAdapter goalsAdapter = new GoalsArrayAdapter(activity,
				new ArrayList<GoalOld>(goals), time);
		ListView goalsList = (ListView) findViewById(R.id.goalsList);
		goalsList.setAdapter(goalsAdapter);
	}

	private void displayGoalNotification(JSONObject message) throws JSONException {
		ImageView imageStriker = (ImageView) findViewById(R.id.striker_image);
		ImageView imageAssist1 = (ImageView) findViewById(R.id.assist1_image);
		ImageView imageAssist2 = (ImageView) findViewById(R.id.assist2_image);
		TextView textGoalDetailsTimeAndScore = (TextView) findViewById(R.id.goal_details_time_and_score);
		TextView textGoalDetailsStriker = (TextView) findViewById(R.id.goal_details_striker);
		TextView textGoalDetailsAssist1 = (TextView) findViewById(R.id.goal_details_assist1);
		TextView textGoalDetailsAssist2 = (TextView) findViewById(R.id.goal_details_assist2);

		imageStriker.setVisibility(ImageView.VISIBLE);
		textGoalDetailsTimeAndScore.setText(message.getString("time"));
		textGoalDetailsStriker.setText(message.getString("striker"));
		// An empty assist1 hides both assist pictures, and assist2 is not checked. Otherwise the
		// brackets wrap the names: with both assists the text is "(A," and "B)", with only assist1
		// it is "(A)".
		if (!message.getString("assist1").equals("")) {
			imageAssist1.setVisibility(ImageView.VISIBLE);
			if (!message.getString("assist2").equals("")) {
				textGoalDetailsAssist1.setText("("
						+ message.getString("assist1") + ",");
				textGoalDetailsAssist2.setText(message.getString("assist2")
						+ ")");
				imageAssist2.setVisibility(ImageView.VISIBLE);
			} else {
				textGoalDetailsAssist1.setText("("
						+ message.getString("assist1") + ")");
				imageAssist2.setVisibility(ImageView.INVISIBLE);
			}
		} else {
			imageAssist1.setVisibility(ImageView.INVISIBLE);
			imageAssist2.setVisibility(ImageView.INVISIBLE);
		}

		String teamId;
		// The scoring side decides which team's player pictures are looked up for all three
		// players.
		if (message.getBoolean("isHome"))
			teamId = message.getString("hometeamid");
		else
			teamId = message.getString("awayteamid");

		PlayersUtil.setDrawablePlayerImage(getApplicationContext(),
				imageStriker, message.getString("striker"), teamId);
		PlayersUtil.setDrawablePlayerImage(getApplicationContext(),
				imageAssist1, message.getString("assist1"), teamId);
		PlayersUtil.setDrawablePlayerImage(getApplicationContext(),
				imageAssist2, message.getString("assist2"), teamId);

		// Each of the six listeners reads its player name once, when it is created, and falls back
		// to an empty string if the key is missing. They differ only in the view and the JSON key.
		textGoalDetailsStriker.setOnClickListener(new View.OnClickListener() {
			private final String playerName;
			private final JSONObject object;
			{
				object = message;
				playerName = object.has("striker") ? object
						.getString("striker") : "";
			}

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(GoalDetailsActivity.this,
						PlayerInfoActivity.class);
				// The name goes through a static field rather than an intent extra, so it must be
				// set before startActivity.
				PlayerInfoActivity.playerName = playerName;
				startActivity(intent);
			}
		});

		textGoalDetailsAssist1.setOnClickListener(new View.OnClickListener() {
			private final JSONObject object;
			private final String playerName;
			{
				object = message;
				playerName = object.has("assist1") ? object
						.getString("assist1") : "";
			}

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(GoalDetailsActivity.this,
						PlayerInfoActivity.class);
				PlayerInfoActivity.playerName = playerName;
				startActivity(intent);
			}
		});

		textGoalDetailsAssist2.setOnClickListener(new View.OnClickListener() {
			private final String playerName;
			private final JSONObject object;
			{
				object = message;
				playerName = object.has("assist2") ? object
						.getString("assist2") : "";
			}

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(GoalDetailsActivity.this,
						PlayerInfoActivity.class);
				PlayerInfoActivity.playerName = playerName;
				startActivity(intent);
			}
		});

		imageStriker.setOnClickListener(new View.OnClickListener() {
			private final String playerName;
			private final JSONObject object;
			{
				object = message;
				playerName = object.has("striker") ? object
						.getString("striker") : "";
			}

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(GoalDetailsActivity.this,
						PlayerInfoActivity.class);
				PlayerInfoActivity.playerName = playerName;
				startActivity(intent);
			}
		});

		imageAssist1.setOnClickListener(new View.OnClickListener() {
			private final JSONObject object;
			private final String playerName;
			{
				object = message;
				playerName = object.has("assist1") ? object
						.getString("assist1") : "";
			}

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(GoalDetailsActivity.this,
						PlayerInfoActivity.class);
				PlayerInfoActivity.playerName = playerName;
				startActivity(intent);
			}
		});

		imageAssist2.setOnClickListener(new View.OnClickListener() {
			private final JSONObject object;
			private final String playerName;
			{
				object = message;
				playerName = object.has("assist2") ? object
						.getString("assist2") : "";
			}

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(GoalDetailsActivity.this,
						PlayerInfoActivity.class);
				PlayerInfoActivity.playerName = playerName;
				startActivity(intent);
			}
		});

	}// end of GOAL notification

}// end of class
