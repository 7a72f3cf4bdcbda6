/*
 * Picks which push item to show from a server response, filtering by expiry, keyboard state,
 * installed packages, click history and stored seen ids. The alarm and boot receivers reach one
 * lazily created shared instance through getInst.
 */
package com.selteno.keyboard.theme.fairyland.hyperpush;

import android.content.Context;
import android.content.SharedPreferences;

import com.selteno.keyboard.theme.fairyland.api.response.HyperpushResponse;
import com.selteno.keyboard.theme.fairyland.util.ApplyUtils;
import com.selteno.keyboard.theme.fairyland.util.DynamicPackageName;

import java.util.List;

public class HyperpushHandler extends BaseHyperpushHandler {


	protected HyperpushHandler(Context context) {
		super(context);

	}

	private static HyperpushHandler mInst;

	/**
	 * Not synchronized. The first caller's context is kept for the life of the process, and later
	 * contexts are ignored.
	 */
	public static HyperpushHandler getInst(Context context) {
		if (mInst == null) {
			mInst = new HyperpushHandler(context);
		}

		return mInst;
	}


	/**
	 * Returns the first item in list order that passes every filter and whose id is not a stored
	 * seen id, or null if none does. An item with a null or unparsable expiration counts as
	 * expired and is skipped.
	 */
	public HyperpushItem getBestItem(HyperpushResponse payload) {
		final SharedPreferences clickPrefs = getContext().getSharedPreferences(HyperpushConsts.SHAREDPREFS_CLICKS, Context.MODE_PRIVATE);

		List<String> seenIds = getStoreSeenItems();

		for (HyperpushItem item : payload.list) {
			if(!DateUtils.hasExpired(item.expiration)) {
				DynamicPackageName.getInstance().loadGlobalDynamicPackage(getContext());
			if ((!DynamicPackageName.getInstance().getPackageName().equals("com.jb.emoji.gokeyboard")) && (item.type.equals(HyperpushConsts.TYPE_GO_BACKGROUND) || item.type.equals(HyperpushConsts.TYPE_GO_FONT) || item.type.equals(HyperpushConsts.TYPE_GO_SOUND)))
				continue;
			boolean seen = false;

			if(item.type.equals(HyperpushConsts.TYPE_GO_INSTALL) && arePackagesInstalled(item, getContext())) {
                continue;
            }

            boolean markedAsThemePromo = isCustomizationPush(item);
			boolean isGoKeyboard = isPackageInstalled("com.jb.emoji.gokeyboard", getContext());
			boolean isCorrectKeyboard = ApplyUtils.checkCorrectKeyboard(getContext(), imeManager);
			boolean clicked = clickPrefs.getBoolean(item.type, false);
			// A theme promo is dropped unless the GO keyboard is installed and the correct
			// keyboard is set. Any item whose type was clicked before is dropped too.
			if ((markedAsThemePromo && (!isGoKeyboard || !isCorrectKeyboard)) || clicked) {
				continue;
			}

			for (String seenId : seenIds) {
				if (item.id.equals(seenId)) {
					seen = true;
					break;
				}
			}

			// select from unseen
			if (!seen) {
				return item;
			}
			}
		}

		return null;
	}

}
