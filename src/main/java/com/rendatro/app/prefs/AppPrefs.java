/*
 * Static facade over typed settings. init must run once with a context before any other call.
 * After that, each getter and setter reads or writes one fixed key in the shared PrefsStore, and
 * missing keys return per-key defaults. The attribution object is stored as JSON text, and
 * first-launch tracking alone uses a separate preferences file.
 */
package com.rendatro.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.rendatro.app.RendatroApp;
import com.rendatro.app.util.JsonUtils;
import com.rendatro.app.data.model.MetrixAttribution;

public class AppPrefs
{

	/**
	 * Set once by init; getPrefs throws while it is still null.
	 */
	private static PrefsStore prefs;



	public static void init(Context context)
	{
		if (prefs != null)
		{
			// A second init throws instead of replacing the store, so init belongs in one-time
			// startup code.
			throw new RuntimeException("Prefs has already been instantiated");
		}
		prefs = new PrefsStore(context);
	}



	public static MetrixAttribution getMetrixAttribution()
	{
		// The literal "{}" serves as both the default and the cleared marker, so an absent or
		// cleared entry returns null without parsing.
		String json = getPrefs().readString("metrix_attribution", "{}");
		MetrixAttribution attribution = null;
		if (!"{}".equals(json))
		{
			attribution = JsonUtils.fromJson(json, MetrixAttribution.class);
		}
		return attribution;
	}



	public static void setMetrixAttribution(MetrixAttribution attribution)
	{
		// Serialized through JsonUtils and written synchronously; clearMetrixAttribution puts back
		// the "{}" marker that the getter treats as absent.
		String json = JsonUtils.toJson(attribution).toString();
		getPrefs().writeString("metrix_attribution", json);
	}



	public static void clearCookie()
	{
		// Stores an empty string instead of removing the key.
		setCookie("");
	}



	public static void clearMetrixAttribution()
	{
		getPrefs().writeString("metrix_attribution", "{}");
	}



	public static void setDeviceKey(String deviceKey)
	{
		getPrefs().writeString("device_key", deviceKey);
	}



	public static String getDeviceKey()
	{
		return getPrefs().readString("device_key", "");
	}



	public static void setCallCenterPhoneNumber(String number)
	{
		getPrefs().writeString("call_center_phone_number", number);
	}



	public static String getCallCenterPhoneNumber()
	{
		return getPrefs().readString("call_center_phone_number", "");
	}



	public static void setMarketRateDialogStatus(String status)
	{
		getPrefs().writeString("market_rate_dialog_status", status);
	}



	public static String getMarketRateDialogStatus()
	{
		return getPrefs().readString("market_rate_dialog_status", "");
	}



	public static void setMarketRateDialogShowTime(Long timDate)
	{
		// writeLong takes a primitive long, so a null argument throws NullPointerException on
		// unboxing.
		getPrefs().writeLong("market_rate_dialog_show_time", timDate);
	}



	public static Long getMarketRateDialogShowTime()
	{
		// Returns 0 when no show time has been stored.
		return getPrefs().readLong("market_rate_dialog_show_time", 0L);
	}



	public static void setBaseUrl(String url)
	{
		getPrefs().writeString("base_url", url);
	}



	public static String getBaseUrl()
	{
		// Falls back to a fixed default URL when none was saved.
		return getPrefs().readString("base_url", "https://app.example/");
	}



	public static void setTooltipHintReplacement(String hint)
	{
		getPrefs().writeString("tooltip_hint_replacement", hint);
	}



	public static String getTooltipHintReplacement()
	{
		return getPrefs().readString("tooltip_hint_replacement", "");
	}



	public static void setTooltipHintReceivingPointForOrder(String hint)
	{
		getPrefs().writeString("tooltip_hint_receiving_point_for_order", hint);
	}



	public static String getTooltipHintReceivingPointForOrder()
	{
		return getPrefs().readString("tooltip_hint_receiving_point_for_order", "");
	}



	public static void setTooltipHintGiftShop(String hint)
	{
		getPrefs().writeString("tooltip_hint_gift_shop", hint);
	}



	public static String getTooltipHintGiftShop()
	{
		return getPrefs().readString("tooltip_hint_gift_shop", "");
	}



	public static void setNotifyUpdate(boolean notification)
	{
		getPrefs().writeBoolean("notify_update", notification);
	}



	public static boolean isNotifyUpdate()
	{
		// Defaults to true, so update notices stay on until they are explicitly turned off.
		return getPrefs().readBoolean("notify_update", true);
	}



	public static void setLastVersionUpdate(String version)
	{
		getPrefs().writeString("last_version_update", version);
	}



	public static String getLastVersionUpdate()
	{
		return getPrefs().readString("last_version_update", "");
	}



	/**
	 * Uses its own preferences file instead of the shared store and clears the flag once read.
	 *
	 * @return true if it's the first application launch. else false
	 */
	public static boolean isFirstLaunch()
	{
		return consumeFirstLaunch(RendatroApp.instance);
	}



	private static boolean consumeFirstLaunch(Context context)
	{
		// Reads the flag, then writes false in the background with apply and returns the value
		// read before the write. A fresh install therefore gets true on the first call and false
		// on every later one.
		SharedPreferences preferences = context.getSharedPreferences("launch_preference", Context.MODE_PRIVATE);
		boolean state = preferences.getBoolean("launch", true);
		preferences.edit().putBoolean("launch", false).apply();
		return state;
	}



	public static void setMinimumPurchaseAmount(int amount)
	{
		getPrefs().writeInt("minimum_purchase_amount", amount);
	}



	public static int getMinimumPurchaseAmount()
	{
		// Returns 30_000 when no amount has been stored.
		return getPrefs().readInt("minimum_purchase_amount", 30_000);
	}



	public static void setCookie(String cookie)
	{
		getPrefs().writeString("cookie", cookie);
	}



	private static PrefsStore getPrefs()
	{
		if (prefs == null)
		{
			// Reached when any accessor runs before init.
			throw new RuntimeException("Prefs has not been instantiated. Call init() with context");
		}
		return prefs;
	}
}
