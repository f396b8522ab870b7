/*
 * Maps a club key to a drawable resource id by name: "club_" plus the key for the normal picture
 * and "lr_club_" plus the key for the low-resolution one, falling back to club_unknown when
 * getIdentifier finds nothing and returns 0. The Integer overloads build the same names from the
 * number's string form, and the team-name variants first turn a name into an id through
 * Util.getTeamId.
 */
package ch.zenrotix.utils;

import android.app.Activity;
import android.content.Context;

import ch.zenrotix.R;
import ch.zenrotix.Util;

public class PictureUtils {

  /**
   * The type is part of the name string, so no separate type is passed; club "12" looks up
   * "drawable/club_12" in the app's own package.
   */
  public static int getClubPicture(String club, Context context) {
    String uri = "drawable/club_" + club;
    int imageResource = context.getResources().getIdentifier(uri, null,
        context.getPackageName());
    if (imageResource == 0)
      imageResource = R.drawable.club_unknown;
    return imageResource;
  }

	public static int getLowResClubPicture(String club, Context context) {
		String uri = "drawable/lr_club_" + club;
		int imageResource = context.getResources().getIdentifier(uri, null,
				context.getPackageName());
		if (imageResource == 0)
			imageResource = R.drawable.club_unknown;
		return imageResource;
	}
	
  /**
   * A null club becomes "club_null", which resolves to club_unknown unless a drawable has that
   * name.
   */
  public static int getClubPicture(Integer club, Context context) {
    String uri = "drawable/club_" + club;
    int imageResource = context.getResources().getIdentifier(uri, null,
        context.getPackageName());
    if (imageResource == 0)
      imageResource = R.drawable.club_unknown;
    return imageResource;
  }

	public static int getLowResClubPicture(Integer club, Context context) {
		String uri = "drawable/lr_club_" + club;
		int imageResource = context.getResources().getIdentifier(uri, null,
				context.getPackageName());
		if (imageResource == 0)
			imageResource = R.drawable.club_unknown;
		return imageResource;
	}

  public static int getClubPictureFromTeamName(String team, Activity context) {
    final String teamId = Util.getTeamId(team, context);
    return PictureUtils.getClubPicture(teamId, context);
  }
  
  public static int getLowResClubPictureFromTeamName(String team, Activity context) {
	  final String teamId = Util.getTeamId(team, context);
	  return PictureUtils.getLowResClubPicture(teamId, context);
  }

}
