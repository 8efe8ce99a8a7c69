/*
 * Reads small access and option settings through the config parser into a fresh Project, then
 * checks the device rule, code length and serial list it builds, and when the expiry option counts
 * as run out. Each call to read starts from a new Project, so no state carries between assertions.
 */
package org.renvaren.app.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Test;
import org.renvaren.app.lib.common.model.DeviceRule;
import org.renvaren.app.lib.common.model.Options;
import org.renvaren.app.lib.lift.io.ldml.LdmlHandlerFactory;
import org.renvaren.app.lib.model.Project;

/** The rules that the access and expiry checks rest on, read from a config. */
public class ConfigTest {

	private static Project read(String settings) throws Exception {
		Project project = new Project();
		LdmlHandlerFactory config = new LdmlHandlerFactory();
		config.setProject(project);
		// The fragment is wrapped in a single config root, so several sibling elements, or none at
		// all, still parse as one UTF-8 document.
		config.parse(new ByteArrayInputStream(("<config>" + settings + "</config>").getBytes(StandardCharsets.UTF_8)));
		return project;
	}

	@Test
	public void accessRuleIsReadAndAnUnknownRuleIsNotAnyDevice() throws Exception {
		// An empty config gives ANY_DEVICE. The value 'anyone' below is expected to give
		// RESTRICTED_DEVICES instead.
		assertEquals(DeviceRule.ANY_DEVICE, read("").getSettings().getAccess().getDeviceRule());
		assertEquals(DeviceRule.CODE_REQUIRED, read("<access rule='code' code-length='6'/>").getSettings().getAccess().getDeviceRule());
		assertEquals(6, read("<access rule='code' code-length='6'/>").getSettings().getAccess().getAccessCodeLength());
		assertEquals(DeviceRule.RESTRICTED_DEVICES, read("<access rule='anyone'/>").getSettings().getAccess().getDeviceRule());
		assertTrue(read("<access rule='restricted'><serial>AB12</serial></access>").getSettings().getAccess().getWhitelist().containsSerial("AB12"));
	}

	@Test
	public void expiryRunsOutOnTheLastDayOfThePeriod() throws Exception {
		// Turning expiry on is expected to leave isBlocking false, so expiry and blocking are
		// separate settings.
		Options options = read("<option name='expiry' value='true'/><option name='expiry-days' value='30'/>").getSettings().getOptions();
		assertTrue(options.isEnabled());
		assertFalse(options.isBlocking());
		Calendar start = Calendar.getInstance();
		Calendar day29 = (Calendar) start.clone();
		day29.add(Calendar.DAY_OF_MONTH, 29);
		Calendar day30 = (Calendar) start.clone();
		day30.add(Calendar.DAY_OF_MONTH, 30);
		// With 30 expiry days, 29 days after the start is not yet expired, while exactly 30 days
		// later is.
		assertFalse(options.isExpired(start, day29));
		assertTrue(options.isExpired(start, day30));
	}
}
