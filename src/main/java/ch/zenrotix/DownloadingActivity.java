/*
 * Base activity that runs a subclass's downloadData off the main thread and then updates the
 * screen. onCreate prepares an indeterminate progress dialog, which setProgressDialog can replace.
 * reDownload and reDownloadWithoutDialog each start a DownloadAsyncTask, differing only in whether
 * that dialog is shown. The task turns any exception from downloadData into a failure result. On
 * the main thread it then calls updateUI on success or shows an error alert on failure.
 */
package ch.zenrotix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import ch.zenrotix.activities.AdvertisedActivity;

public abstract class DownloadingActivity extends AdvertisedActivity { 	
    private ProgressDialog progressDialog;
      
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog exists only after onCreate, so reDownload must not run earlier or
		// onPreExecute would call show on null.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);		
		progressDialog.setMessage(getString(R.string.downloading_message));
	}
	
	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}



	public void reDownload(){	
		// The empty string argument is ignored by doInBackground.
		new DownloadAsyncTask(true).execute("");
	}
	
	public void reDownloadWithoutDialog(){
		
		new DownloadAsyncTask(false).execute("");
	}
	 
	
	@Override
	public void onBackPressed() {
	   super.onBackPressed();
	}
	
	public class DownloadAsyncTask extends AsyncTask<String, Void, String>{
		private final boolean withDialog;
		
		public DownloadAsyncTask(boolean withDialog) {
			this.withDialog = withDialog;
		}

		@Override
		protected void onPreExecute() {
			if(withDialog){
				progressDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Any Exception from downloadData changes the result to "notok"; Errors are not caught
			// here.
			String result = "ok";
			try {
				downloadData();
			} catch (Exception e) {
				e.printStackTrace();
				result = "notok";
			}
			
			return result;		
		}

		@Override
		protected void onPostExecute(String result) {
			try{
				// updateUI runs before the dialog is dismissed, so the dialog stays up while the
				// screen is refreshed.
				if(result.equals("ok")){
					updateUI();
					if(withDialog)
						progressDialog.dismiss();
				}else{
					if(withDialog)
						progressDialog.dismiss();
					AlertDialog alertDialog = new AlertDialog.Builder( DownloadingActivity.this).create();
					alertDialog.setTitle(R.string.downloading_error_title);
					alertDialog.setMessage(getString(R.string.downloading_error_message));			
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});		
					alertDialog.show();	
				}
			}catch (IllegalArgumentException e) {
				Log.w("IllegalArgumentException", "" + e);
			}catch (WindowManager.BadTokenException e) {
				Log.w("BadTokenException", "" + e);
			}
		}
		
	}

	public abstract void downloadData() throws Exception ;

	public abstract void updateUI();
}
