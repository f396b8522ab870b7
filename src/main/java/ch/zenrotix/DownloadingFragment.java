/*
 * Fragment variant of the download flow, whose concrete subclasses supply downloadData and
 * updateUI. Each reDownload call first calls loadBanner, then starts a DownloadAsyncTask. Unlike
 * the activity, the progress dialog is created lazily in onPreExecute from the host activity and
 * kept in a field shared by every task. Results travel from doInBackground as "ok" or "notok" to
 * onPostExecute, which calls updateUI or shows an error alert. Null pointers during that step are
 * logged rather than thrown.
 */
package ch.zenrotix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;

import ch.zenrotix.fragments.FragmentWithAdvertising;

public abstract class DownloadingFragment extends FragmentWithAdvertising { 	
    private ProgressDialog progressDialog;

    public void reDownload(){
		// The banner is reloaded on every refresh, before the data task starts.
		loadBanner();
		new DownloadAsyncTask(true).execute("");
	}
	
	public void reDownloadWithoutDialog(){
		loadBanner();
		new DownloadAsyncTask(false).execute("");
	}
	 
	public class DownloadAsyncTask extends AsyncTask<String, Void, String>{
		private final boolean withDialog;
		
		public DownloadAsyncTask(boolean withDialog) {
			this.withDialog = withDialog;
		}

		@Override
		protected void onPreExecute() {
			if(withDialog){
				// Created on the first task only; later tasks reuse the same dialog.
				if(progressDialog == null){
					try{
						progressDialog = new ProgressDialog(getActivity());
					}catch (NullPointerException e) {
						e.printStackTrace();
						return;
					}
				}

				// The isShowing check keeps a second task from re-showing a dialog that an earlier
				// task already has on screen.
				if(progressDialog != null && !progressDialog.isShowing()){
					progressDialog.setIndeterminate(true);
					progressDialog.setMessage(getString(R.string.downloading_message));
					progressDialog.show();
				}
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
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
				// updateUI runs first, then the dialog is dismissed.
				if(result.equals("ok")){
					updateUI();
					if(withDialog)
						progressDialog.dismiss();
				}else{
					if(withDialog)
						progressDialog.dismiss();
					AlertDialog alertDialog = new AlertDialog.Builder( getActivity()).create();
					alertDialog.setTitle(R.string.downloading_error_title);
					alertDialog.setMessage(getDownloadingErrorMessage());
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
				e.printStackTrace();
				Log.w("BadTokenException", "" + e);
			} catch (NullPointerException e) {
				e.printStackTrace();
				Log.w("npe", "" + e);
			}
		}

		private CharSequence getDownloadingErrorMessage() {
			return getString(R.string.downloading_error_message);
		}
		
	}

	public abstract void downloadData() throws Exception ;

	public abstract void updateUI();
}
