// Stand-in for the iChat application that the program's AppleScripts address: its state, printed at each change.
package apps;

import java.util.ArrayList;

public class IChat {
	public static String status = "available";
	public static String statusMessage = "";
	public static boolean loggedIn = true;
	public static ArrayList<String> locations = new ArrayList<String>();
	public static ArrayList<String> messages = new ArrayList<String>();

	public static synchronized void setStatus(String value) {
		status = value;
		System.out.println("iChat: status " + value);
	}

	public static synchronized void setStatusMessage(String value) {
		statusMessage = value;
		System.out.println("iChat: status message \"" + value + "\"");
	}

	public static synchronized void logIn(boolean in) {
		loggedIn = in;
		status = in ? "available" : "offline";
		System.out.println("iChat: " + (in ? "logged in to" : "logged out of") + " AIM, status " + status);
	}

	public static synchronized void openLocation(String location) {
		locations.add(location);
		System.out.println("iChat: open location \"" + location + "\"");
	}

	/**
	 * Only records "account message" and prints it; unlike the iChat application, nothing is sent.
	 */
	public static synchronized void send(String message, String account) {
		messages.add(account + " " + message);
		System.out.println("iChat: send \"" + message + "\" to account id \"" + account + "\"");
	}
}
