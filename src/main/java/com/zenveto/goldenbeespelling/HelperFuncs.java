package com.zenveto.goldenbeespelling;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Functions the screens share: the banner ad, the paid-build check, the empty-field check and the
 * release of a sound player that has played.
 */
public class HelperFuncs {

	/**
	 * Loads the banner, unless this is the paid build, which shows no ads and hides it.
	 */
	public void showBannerAdifFree(Activity activity, AdView adView) {
		if (getIsProVersion(activity)) {
			adView.setVisibility(View.GONE);
		} else {
			adView.loadAd(new AdRequest.Builder().build());
		}
	}

	// The pro_version string says whether this build is the paid one.
	public boolean getIsProVersion(Context context) {
		return context.getResources().getString(R.string.pro_version).equals("true");
	}

	public boolean isEmptyText(EditText editText) {
		return editText.getText().toString().trim().length() == 0;
	}

	public final MediaPlayer.OnCompletionListener releaseWhenDone = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer player) {
			player.release();
		}
	};
}
