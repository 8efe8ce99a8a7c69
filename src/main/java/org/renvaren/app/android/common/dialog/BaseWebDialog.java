/*
 * Base for dialogs that show HTML in a web view above a close button. Factory methods store a top
 * margin with withTopMargin, and onCreate reads it back and sets ready. onCreateView inflates and
 * styles the layout from the app's style settings, and onStart sizes the window and then calls
 * loadContent, which subclasses override to fill the web view. Each link navigation is sent
 * through DialogWebViewClient to openUrl, which by default hands it to another app. Subclasses can
 * intercept that navigation, as AccessCodeDialog does.
 */
package org.renvaren.app.android.common.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.renvaren.app.android.common.LayoutIds;
import org.renvaren.app.android.common.TypefaceHelper;
import org.renvaren.app.android.common.ViewIds;
import org.renvaren.app.android.common.components.CustomisedWebView;
import org.renvaren.app.android.common.util.ViewUtils;

public abstract class BaseWebDialog extends BaseDialogFragmentBase {

	private CustomisedWebView webView;
	private int topMargin;

	/**
	 * Anchors the dialog to the bottom at 95% of screen width and full height minus the margin; a
	 * 1080x1920 screen with margin 200 gives 1026x1720.
	 */
	private void adjustWindow() {
        android.view.Window window = getDialog().getWindow();
		WindowManager.LayoutParams attr = window.getAttributes();
		attr.gravity = Gravity.BOTTOM;

		int width = (int) (ViewUtils.getScreenWidth(getActivity()) * 0.95);
		int height = ViewUtils.getScreenHeight(getActivity()) - topMargin;
		attr.width = width;
		attr.height = height;
		window.setAttributes(attr);

		// Dimming is removed only while ready is false; onCreate sets it to true, so dialogs
		// created normally keep the dim.
		if (!isReady())
			getDialog().getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * Must run before onCreate, which reads topMargin from these arguments and would throw on a
	 * fragment with no arguments.
	 */
	protected static void withTopMargin(Fragment obj,
			int topMargin) {
		Bundle args = new Bundle();
		args.putInt("topMargin", topMargin);
        obj.setArguments(args);
	}

	/**
	 * Shows nothing by default; it is called from onStart after the window has been sized.
	 */
	protected void loadContent() {

	}

	protected boolean isCanceledOnTouchOutside() {
		return true;
	}

	protected void onCloseClicked() {
		dismiss();
	}

	protected CustomisedWebView getWebView() {
        return webView;
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = (View) inflater.inflate(LayoutIds.dialog_about,
				container, false);

		webView = (CustomisedWebView) view.findViewById(ViewIds.webView);
		webView.setWebViewClient(new DialogWebViewClient(this));
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Style values must be color strings Color.parseColor accepts, such as #RRGGBB or a color
        // name; any other format throws IllegalArgumentException.
        int backColor = android.graphics.Color.parseColor(getProject().getSettings().getStylePropertyValue("body.about", "background-color"));
		view.setBackgroundColor(backColor);
		webView.setBackgroundColor(backColor);

		int textColor = android.graphics.Color.parseColor(getProject().getSettings().getStylePropertyValue("body", "color"));
        // DialogFragment has already created the dialog by the time onCreateView runs, so
        // getDialog() is usable here.
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());

        TextView btnClose = (TextView) view.findViewById(ViewIds.btnOK);
        btnClose.setTextColor(textColor);
		Typeface type = TypefaceHelper.INSTANCE.getTypeface(getActivity(), getProject(), "ui.button.about-close");
        TypefaceHelper.INSTANCE.applyFont(getProject(), btnClose, "ui.button.about-close", type);
		btnClose.setText(getLocalizedString("Button_Close"));
        btnClose.setOnClickListener(new CloseClickListener(this));

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Throws if the fragment was created without the arguments bundle from withTopMargin.
		topMargin = getArguments().getInt("topMargin");
        // Removes the dialog title bar so the inflated layout fills the window.
        setStyle(STYLE_NO_TITLE, 0);
		setReady(true);
	}

	@SuppressLint("DefaultLocale")
	protected void openUrl(String url) {
		String targetUrl = url;
		if (!targetUrl.startsWith("http://") && !targetUrl.startsWith("https://") && !targetUrl.startsWith("mailto:") && !targetUrl.startsWith("tel:"))
			targetUrl = "http://" + targetUrl;

		if (targetUrl.toLowerCase().startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse(url));
			getActivity().startActivity(intent);
		}
		else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(targetUrl));
			getActivity().startActivity(intent);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

        // Sizing needs the dialog's window, which exists by onStart; content loads only after
        // sizing.
        adjustWindow();
		loadContent();
	}
}
