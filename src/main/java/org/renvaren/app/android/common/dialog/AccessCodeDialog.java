/*
 * Shows a web dialog that asks for an access code. loadContent renders a page with a localized
 * title, localized info text with the device id filled in, and a form with one text field.
 * Submitting the form navigates to a URL carrying code=..., which DialogWebViewClient hands to
 * openUrl. There the code is extracted and the handler decides whether to accept it.
 * setCodeHandler must be called before the dialog starts, because building the page and handling
 * links both use the handler.
 */
package org.renvaren.app.android.common.dialog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.renvaren.app.android.common.components.CustomisedWebView;
import org.renvaren.app.lib.common.util.StringUtils;

public class AccessCodeDialog extends BaseWebDialog {

	private AccessCodeHandler codeHandler;

	private String buildHtml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<html>");
		sb.append("<body>");

		String title = getLocalizedString("Access_Input_Title");
		String infoEntry = getLocalizedString("Access_Input_Info");
		// Every %device-id% placeholder in the info text is replaced with the id the handler
		// reports.
		infoEntry = infoEntry.replace("%device-id%", codeHandler.getDeviceId());
		List<String> info = StringUtils.splitLines(infoEntry);

		sb.append("<div><b>" + title + "</b></div>");

		// Blank lines become a div holding a non-breaking space, so they still take up height as
		// spacers between info lines.
		for (String aInfo : info)
			if (StringUtils.isBlank(aInfo))
				sb.append("<div>&nbsp;</div>");
			else
				sb.append("<div>" + aInfo + "</div>");

		sb.append("<form>");
		sb.append("<input type=\"text\" name=\"code\">");
		sb.append("<input type=\"submit\" value=\"Submit\">");
		sb.append("</form>");

		sb.append("</body>");
		sb.append("</html>");

		return sb.toString();
	}

	/**
	 * The margin goes into the arguments bundle, which BaseWebDialog.onCreate reads back as
	 * topMargin.
	 */
	public static AccessCodeDialog create(int topMargin) {
        AccessCodeDialog result = new AccessCodeDialog();

		BaseWebDialog.withTopMargin(result, topMargin);

		return result;
	}

	@Override
	protected void loadContent() {
		String content = buildHtml();
		CustomisedWebView webView = getWebView();
		webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);
	}

	@Override
	protected boolean isCanceledOnTouchOutside() {
		return false;
	}

	@Override
	protected void onCloseClicked() {
		dismiss();
		codeHandler.onClosed();
	}

	@Override
	protected void openUrl(String url) {
		if (url.contains("code=")) {
			// \w+ matches letters, digits and underscore only, so for code=ab-12 the captured code
			// is ab; an empty code= fails find and the click does nothing.
			Pattern pattern = Pattern.compile("code=(\\w+)");
			Matcher matcher = pattern.matcher(url);
			if (matcher.find()) {
				String code = matcher.group(1);
				if (codeHandler.isCodeValid(code)) {
					dismiss();
					codeHandler.onCodeAccepted(code);
				} else {
					// A rejected code leaves the dialog open and shows a message through the host
					// activity.
					showDialog("", "Code incorrect");
				}
			}
		} else
			super.openUrl(url);
	}

	public void setCodeHandler(AccessCodeHandler c) {
        codeHandler = c;
	}
}
