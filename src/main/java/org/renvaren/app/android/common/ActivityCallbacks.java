package org.renvaren.app.android.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.renvaren.app.android.common.components.ActionCallback;
import org.renvaren.app.android.common.components.CustomTypefaceSpan;
import org.renvaren.app.android.common.util.StringCipher;
import org.renvaren.app.android.common.dialog.AccessCodeDialog;
import org.renvaren.app.lib.common.AppHost;
import org.renvaren.app.lib.common.AppSession;
import org.renvaren.app.lib.common.model.Access;
import org.renvaren.app.lib.common.model.DeviceRule;
import org.renvaren.app.lib.common.model.Options;
import org.renvaren.app.lib.common.util.StringUtils;
import org.renvaren.app.lib.common.util.TextLookup;

/**
 * Base Activity class that has functionality common to all activities in this library
 */
public abstract class ActivityCallbacks extends FragmentActivity {

	private AppHost config = null;
	private boolean loaded = false;
	private AlertDialog dialog = null;
	private Typeface messageTypeface = null;
	private boolean active = true;
	
	/**
	 * Returns null until setConfig has been called, so checkAccess, checkExpiry and the
	 * access-code helpers need config set first.
	 */
	AppSession getAppInfo() {
		return (config != null) ? config.createSession() : null;
	}

	// Shows the dialog for determining if the application is accessible on this device
	private void showAccessCodeDialog()
	{
		// Any existing "code" fragment is removed in the same transaction, so at most one
		// access-code dialog is showing.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Fragment dlg = getSupportFragmentManager().findFragmentByTag("code");
		if (dlg != null)
			transaction.remove(dlg);
		
		// Pixel offset that places the dialog below the action bar and status bar.
		int topX = getActionBarHeight() + getStatusBarHeight();
		AccessCodeDialog codeDlg = AccessCodeDialog.create(topX);
		codeDlg.setCodeHandler(new AccessCodeCallback(this));
		
		codeDlg.show(transaction, "code");
	}

	// Returns the access code for this program
	private String getAccessCode()
	{
		String code = "";
	
		// The expected code depends only on this device's identifier, so a stored code is valid on
		// this device only.
		code = hashAccessCode(getDeviceIdentifier());
		
		return code;
	}

	// Returns the saved access code (if any) for this program
	private String getStoredAccessCode()
	{
		// Returns "" when no code has been saved yet.
		return getPreferences().getString("access-code", "");
	}

	// Returns the identifier of this device
	String getDeviceIdentifier() {
		// Fallback order is IMEI, then Build.SERIAL, then the literal "None", so the result is
		// never blank.
		String identifier = getImei();
		if (!StringUtils.isNotBlank(identifier)) {
			identifier = Build.SERIAL;
			if (!StringUtils.isNotBlank(identifier))
				identifier = "None";
		}
		return identifier;
	}
	
	// Returns an encoded version of the information
	private String encodeAccessCode(String toCode, Access access) {
		// the hash algorithm
		StringCipher cipher = new StringCipher(access.getAccessCode());
		// The access code in Access is the cipher key, so changing it changes every derived code.
		String code = cipher.encode(toCode);
		
		// extract the digits
		StringBuilder digits = new StringBuilder();
		// After the loop, c holds the code point of the first character, because the loop runs
		// backwards and ends at index 0.
		int c = 0;
		// Each character gives its code point mod 10, last character first; for example "Abc" (65,
		// 98, 99) gives "985".
		for (int i = code.length() - 1; i >= 0; i--) {
			digits.append(Integer.toString(code.codePointAt(i) % 10));
			c = code.codePointAt(i);
		}
		// The digit string is cut to getAccessCodeLength() characters; "985" with length 2 becomes
		// "98".
		String temp = (StringUtils.padLeft(digits.toString(), access.getAccessCodeLength())).substring(0, access.getAccessCodeLength());
		digits.setLength(0);
		// add the 'checksum'
		for (int i = 0; i < temp.length(); i++) {
			int digit = Integer.parseInt(temp.substring(i, i + 1));
			// c is added to every digit mod 10; with c = 65, "98" becomes "43".
			digits.append(Integer.toString((digit + c) % 10));
		}
		return digits.toString();
	}

	// Apply the font for the current language to a button in a dialog
	void updateDialogButton(int which) {
		// Uses the dialog last passed to setDialog; getButton returns null for buttons that dialog
		// does not have.
		Button btn = dialog.getButton(which);
		if (btn != null)
			TypefaceHelper.INSTANCE.applyFont(getConfig(), btn, "ui.message-box", messageTypeface);
	}

	// Apply the font for the current language to the message of a dialog
	private void styleMessageView(AlertDialog dialog, Typeface typeface) {
		// The message view is only found after the dialog has been shown, which is why showDialog
		// calls this after show().
		TextView tv = (TextView)dialog.findViewById(android.R.id.message);
		if (tv != null) {
			TypefaceHelper.INSTANCE.applyFont(getConfig(), tv, "ui.message-box", typeface);
			// Makes links in the HTML message tappable.
			tv.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	// Determines if this program can be used on the current device
	private boolean checkDeviceRestriction(Access access) {
		boolean allowed = false;
		
		// make sure the current device has permission to run this program
		String devID = getImei();
		// A device that has an IMEI is checked only against the IMEI list; the serial is checked
		// only when there is no IMEI, and neither means denied.
		if (StringUtils.isNotBlank(devID))
			allowed = access.getWhitelist().containsImei(devID);
		else {
			devID = Build.SERIAL;
			if (StringUtils.isNotBlank(devID))
				allowed = access.getWhitelist().containsSerial(devID);
		}
		
		return allowed;
	}

	// Encodes the specified IMEI with the current algorithm
	private String hashAccessCode(String code) {
		// Surrounding whitespace is ignored, so the same identifier always gives the same code.
		String imei = code.trim();

		Access access = getAppInfo().getAccess();
		// A default key is set when none is configured, so encodeAccessCode always has a cipher
		// key.
		if (!access.hasAccessCode())
			access.setAccessCode("A2Cx4FG6");
		
		String algorithm = access.getSettings().getString("access-code-algorithm");
		if (algorithm.equals("A"))
			return encodeAccessCode(imei, access);
		else
			return encodeAccessCode(imei, access);
	}

	// Saves specified code (to allow access to this program)
	final void saveAccessCode(String code) {
		SharedPreferences.Editor ed = getPreferences().edit();
		ed.putString("access-code", code);
		// commit() writes synchronously, so the code is readable as soon as this returns.
		ed.commit();
	}

	@SuppressLint("NewApi")
	private void reportLoadFailure() {
		// SUPPORTED_ABIS exists only from Lollipop; older versions use CPU_ABI.
		String cpu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
		// Only API 17 and 18 get a message; on other versions a failed load shows nothing.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (cpu.contains("x86"))
				showMessage("", getLocalizedString("Grandroid_Load_Fail_42_43_Intel"));
			else
				showMessage("", getLocalizedString("Grandroid_Load_Fail_42_43_Other"));
		}
	}

	// Returns true if the current device is considered 'legacy'; false otherwise
	private boolean isLegacyDevice() {
		// Starts from whether the character counter supports this API level; the checks below can
		// only clear it.
		boolean legacy = getAppInfo().getCharCounter().supportsApi(Build.VERSION.SDK_INT);

		// never legacy from Lollipop onwards
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			legacy = false;

		// workaround for Chromebook -- use the Android version
		String brand = StringUtils.isNotBlank(Build.BRAND) ? Build.BRAND : "";
		String manufacturer = StringUtils.isNotBlank(Build.MANUFACTURER) ? Build.MANUFACTURER : "";
		if (brand.equals("chromium") && manufacturer.equals("chromium"))
			legacy = false;
		
		return legacy;
	}

	/**
	 * Sets the title of the specified dialog to the given text, using the correct font, etc.
	 * 
	 * @param builder		The AlertDialog builder
	 * @param message		The title to be shown
	 */
	@SuppressLint("NewApi")
	public TextView createDialogTitle(AlertDialog.Builder builder, String message) {
		TextView titleView = null;
		
		if (StringUtils.isNotBlank(message)) {
			// ensure that the font is loaded if it's not the system font
			String fontFamily = getConfig().createSession().getString("ui.message-box", "font-family");
			if (StringUtils.isBlank(fontFamily))
				fontFamily = "system";
			// A custom title view is built only for a non-system font; in that case the view is
			// returned, otherwise null.
			if (fontFamily.equals("system"))
				builder.setTitle(message);
			else {
				titleView = new TextView(this);
				int paddingLeft = 20;
				int paddingTop = 16;
				int paddingRight = 10;
				int paddingBottom = 16;
				// setPadding takes raw pixels, so these values are not scaled for screen density.
				titleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
				Typeface typeface = TypefaceHelper.INSTANCE.getTypeface(this, getConfig(), "ui.message-box");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					titleView.setTextColor(getResources().getColor(android.R.color.black));
					titleView.setTypeface(typeface, Typeface.BOLD);
					titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				}
				else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // 14
					titleView.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
					titleView.setTypeface(typeface, Typeface.NORMAL);
					titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				}
				else {
					titleView.setTextColor(getResources().getColor(android.R.color.white));
					titleView.setTypeface(typeface, Typeface.NORMAL);
					titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				}
				titleView.setText(message);
				builder.setCustomTitle(titleView);
			}
		}
		else
			builder.setTitle(null);
		
		return titleView;
	}

	/**
	 * setDialog runs before show() so the show listener is attached before the dialog appears.
	 */
	public void showDialog(AlertDialog dialog) {
		setDialog(dialog);
		dialog.show();
	}

	public void setDialog(AlertDialog dialog) {
		this.dialog = dialog;
		// Only the most recent dialog is tracked, so button fonts are applied to that dialog
		// alone.
		dialog.setOnShowListener(new DialogShowListener(this));
	}

	protected void setMenuTitle(MenuItem item, String titleName, Typeface typeface) {
		if (item != null) {
			String title = getLocalizedString(titleName);
			if (typeface != null) {
				// A null title with a typeface clears the item's title; without a typeface the
				// title is passed through unchanged.
				if (title != null) {
					SpannableString s = new SpannableString(title);
					s.setSpan(new CustomTypefaceSpan(typeface), 0, s.length(), 0);
					item.setTitle(s);
					// The condensed title keeps the plain text without the span.
					item.setTitleCondensed(title);
				}
				else
					item.setTitle("");
			}
			else
				item.setTitle(title);
		}
	}

	/**
	 * Displays an informative modal dialog with an OK button.
	 * 
	 * @param title
	 * @param content
	 */
	public void showMessage(String title, String content) {
		showDialog(title, content, null, false);
	}

	/**
	 * Displays an informative dialog with an OK button. If the user taps on the button, the specified
	 * callback will be called.
	 * 
	 * @param title
	 * @param content
	 * @param ok
	 * @param isError	true to show the alert icon
	 */
	public void showDialog(String title, String content, ActionCallback ok, boolean isError) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Kept in a field so updateDialogButton, run from the show listener, uses the same
		// typeface.
		messageTypeface = TypefaceHelper.INSTANCE.getTypeface(this, getConfig(), "ui.message-box");

		TextView titleView = null;
		titleView = createDialogTitle(builder, title);

		if (StringUtils.isNotBlank(content)) {
			builder.setMessage(Html.fromHtml(content));
		}
		else
			builder.setMessage("");
		
		if (isError)
			builder.setIcon(android.R.drawable.ic_dialog_alert);

		// Not cancelable, so the dialog closes only through OK and the callback always runs.
		builder.setCancelable(false);
		builder.setPositiveButton(getLocalizedString("Button_OK"), new DialogClickListener(this, ok));
		
		if (content != null)
			Log.i(title, content);
		
		AlertDialog dlg = builder.create();
		setDialog(dlg);
		dlg.show();

		// Must follow show(); see styleMessageView.
		styleMessageView(dlg, messageTypeface);
	}

	/**
	 * Sets the config object
	 * @param config	The config
	 */
	protected void setConfig(AppHost config) {
		this.config = config;
	}

	/**
	 * Returns the string with the specified name from the current language
	 * @param key	The name/key of the string to return
	 * @return		The localized string with that key
	 */
	protected String getLocalizedString(String key) {
		return TextLookup.INSTANCE.lookupText(key);
	}
	
	/**
	 * Displays a modal error dialog with an OK button.
	 * 
	 * @param title
	 * @param content
	 */
	public void showErrorMessage(String title, String content) {
		showDialog(title, content, null, true);
	}

	/**
	 * Shows the specified message as a dialog with only an OK button
	 * @param message	The alert text
	 */
	public void showAlert(String message)
	{
		showDialog("", message, null, false);
	}

	/**
	 * Returns true if the specified access code is valid; false otherwise
	 * @param code		The access code.
	 * @return
	 */
	protected boolean isAccessCodeValid(String code)
	{
		String accessCode = getAccessCode();
		
		// Spaces are ignored, so "12 34" matches "1234"; code must not be null.
		return code.replace(" ", "").equals(accessCode);
	}

	/**
	 * Called after an access code is entered
	 * @param code		The access code.
	 */
	protected void onAccessCodeEntered(String code)
	{
		
	}

	protected abstract SharedPreferences getPreferences();
	protected abstract NetworkUtil getAudioLocator();

	/**
	 * Loads the Grandroid font if this device needs it
	 * @return	true if successful; false otherwise
	 */
	protected boolean loadConfig() {
		boolean canContinue = true;

		// Returns true when config is null or the font is not needed; false only when a legacy
		// device failed to load Grandroid.
		if (config != null) {
			loaded = getAppInfo().isGrandroidLoaded();
			if (!loaded) {
				// determine whether the grandroid font should be preferred
				boolean isLegacy = isLegacyDevice();
				
				if (isLegacy) {
					loaded = TypefaceHelper.INSTANCE.loadGrandroid(this, config);
					canContinue = loaded;
					if (!canContinue)
						reportLoadFailure();
				}
			}
		}
		
		return canContinue;
	}

	@SuppressLint("NewApi")
	public void hideSystemUi() {
		// Below API 16 both fullscreen methods do nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			// switch to fullscreen mode
			Window window= getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
	}

	@SuppressLint("NewApi")
	public void showSystemUi() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			// leave fullscreen mode
			Window window= getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);;
		}
	}

	public Class<?> getMainActivityClass() {
		return findActivityClass("Main");
	}
	
	/**
	 * Find the name of the intro activity in the package, using a convention
	 */
	protected Class<?> getIntroActivityClass() {
		return findActivityClass("Intro");
	}

	/**
	 * Gets the height of the action bar
	 * 
	 * @return
	 */
	public int getActionBarHeight() {
		// The height is 0 before layout, so the theme's actionBarSize is used instead; 0 when that
		// cannot be resolved either.
		int actionBarHeight = getActionBar().getHeight();
		if (actionBarHeight != 0)
			return actionBarHeight;
		
		// fallback
		final TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
			return TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
		}
		
		return 0;
	}

	/**
	 * Gets the height of the status bar
	 * 
	 * @return
	 */
	public int getStatusBarHeight() {
		Rect r = new Rect();
		Window w = getWindow();
		w.getDecorView().getWindowVisibleDisplayFrame(r);
		// The visible frame top is 0 before layout or in fullscreen; the system dimension is used
		// then, or 0 if absent.
		int statusHeight = Math.max(r.top,  0);
		if (statusHeight == 0) {
			int id = getResources().getIdentifier("status_bar_height",  "dimen",  "android");
			if (id > 0)
				statusHeight = getResources().getDimensionPixelSize(id);
		}
		return statusHeight;
	}

	protected AppHost getConfig() {
		return config;
	}

	/**
	 * Checks the client application for permission to run
	 * 
	 * @return
	 */
	protected boolean checkAccess() {
		boolean canContinue = false;

		Access access = getAppInfo().getAccess();
		
		// Any rule not listed leaves canContinue false.
		switch (access.getDeviceRule()) {
		case ANY_DEVICE:
			canContinue = true;
			break;

		case RESTRICTED_DEVICES:
			// make sure the device is whitelisted
			canContinue = checkDeviceRestriction(access);
			
			// OK on the denial dialog finishes the activity through FinishCallback.
			if (!canContinue)
				showDialog("", "Permission denied", new FinishCallback(this), true);
			break;
			
		case CODE_REQUIRED:
			// make sure the device is whitelisted
			canContinue = isAccessGranted();
			// When the dialog is shown this returns false; access continues later through
			// onAccessGranted.
			if (!canContinue) {
				// ensure the access code entered
				if (isAccessCodeValid(getStoredAccessCode()))
					canContinue = true;
				else
					showAccessCodeDialog();
			}
			break;
		}
		
		return canContinue;
	}

	/**
	 * Returns true if access has been granted to the client; false otherwise
	 * @return true if access has been granted to the client; false otherwise
	 */
	protected boolean isAccessGranted() {
		boolean allowed = false;
		
		Access access = getAppInfo().getAccess();
		// Only CODE_REQUIRED can return true; whitelisted devices skip the code.
		if (access.getDeviceRule() == DeviceRule.CODE_REQUIRED)
			allowed = checkDeviceRestriction(access);
		
		return allowed;
	}

	/**
	 * Called after an access code is entered and accepted
	 */
	protected void onAccessGranted() {
		
	}

	/**
	 * Checks the expiry configuration options. This will perform whatever checks are needed and display
	 * the configured dialog if necessary.
	 */
	@SuppressLint("SimpleDateFormat")
	protected void checkExpiry() {
		Options options = getAppInfo().getOptions();

		if (options.isEnabled()) {
			// ensure that the starting date is set
			Calendar start = Calendar.getInstance();
			start.set(Calendar.HOUR, 0);
			SharedPreferences prefs = getPreferences();
			// The start date is stored as yyyy-MM-dd on first run and reused afterwards; if it
			// cannot be parsed, the start stays at today.
			String savedDate = prefs.getString("start-date", "");
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			if (StringUtils.isNotBlank(savedDate)) {
				try {
					start.setTime(fmt.parse(savedDate));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			else {
				SharedPreferences.Editor ed = prefs.edit();
				ed.putString("start-date", fmt.format(start.getTime()));
				ed.commit();
			}
			
			Calendar now = Calendar.getInstance();
			now.set(Calendar.HOUR, 0);
			
			// Options are reloaded from their source before the expiry message is read.
			if (options.isExpired(start, now)) {
				// load the new configuration options
				getAudioLocator().loadConfigFolders();
				
				// show the expiry dialog || blocking dialog
				ExpiryCallback ok = new ExpiryCallback(this);
				
				boolean showDialog = !getAppInfo().isExpiryShown();
				// The message is shown once per session; later checks finish the activity only if
				// blocking, otherwise they do nothing.
				if (showDialog) {
					getAppInfo().setExpiryShown(true);
					showDialog("", options.getMessage(), ok, false);
				}
				else if (getAppInfo().getOptions().isBlocking())
					finish();
			}
		}
	}

	/**
	 * Gets the device ID (IMEI) of the current phone
	 * 
	 * @return
	 */
	protected String getImei() {
    	String imei = "";
    	
		// Returns "" rather than null when there is no telephony service or no device ID.
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			imei = telephonyManager.getDeviceId();
			if (imei == null)
				imei = "";
			else
				imei = imei.trim();
		}
		
		return imei;
	}
	
	private Class<?> findActivityClass(String partialName) {
		Class<?> activityClass = null;
    	try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
			// The first manifest activity whose name contains partialName is used; the result is
			// null when none matches or its class cannot be loaded.
			for (ActivityInfo activity : packageInfo.activities) {
				String name = activity.name;
				if (name.contains(partialName)) {
					activityClass = Class.forName(name);
					break;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		} catch (ClassNotFoundException e) {
		}			
    	
    	return activityClass;
	}
}
