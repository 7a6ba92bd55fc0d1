// Stand-in for Apple's Cocoa-Java NSAppleScript: runs, line by line, the part of AppleScript this program's
// scripts use, against the stand-ins of iChat and iTunes (apps.IChat, apps.ITunes).
package com.apple.cocoa.foundation;

import apps.IChat;
import apps.ITunes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NSAppleScript {
	private static final Pattern TOKEN = Pattern.compile("\"(?:\\\\.|[^\"\\\\])*\"|&|[^\\s\"&]+|\"");
	private static final int RUNNING = 0, WAITING = 1, DONE = 2;
	private String source;
	private boolean checking;
	private HashMap<String, Object> variables;
	private ArrayList<String> tells;
	private ArrayList<Integer> ifs;
	private Object result;

	public NSAppleScript(String source) {
		this.source = source;
	}

	public boolean compile(NSMutableDictionary errorInfo) {
		return run(errorInfo, true) != null;
	}

	public NSAppleEventDescriptor execute(NSMutableDictionary errorInfo) {
		return run(errorInfo, false);
	}

	private synchronized NSAppleEventDescriptor run(NSMutableDictionary errorInfo, boolean check) {
		checking = check;
		variables = new HashMap<String, Object>();
		tells = new ArrayList<String>();
		ifs = new ArrayList<Integer>();
		result = null;
		try {
			for (String line : source.split("\n")) {
				ArrayList<String> tokens = new ArrayList<String>();
				Matcher m = TOKEN.matcher(line);
				while (m.find()) {
					tokens.add(m.group());
				}
				if (!tokens.isEmpty() && statement(tokens)) {
					break;
				}
			}
			return new NSAppleEventDescriptor(result);
		} catch (RuntimeException e) {
			if (errorInfo != null) {
				errorInfo.put("NSAppleScriptErrorMessage", e.getMessage());
			}
			return null;
		}
	}

	// Runs (or, when compiling, only checks) one line; true when the script returns.
	private boolean statement(List<String> t) {
		String line = String.join(" ", t);
		int n = t.size();
		if (line.startsWith("tell application \"") && (n == 3 || t.get(3).equals("to"))) {
			tells.add(literal(t.get(2)));
			if (n == 3) {
				return false;
			}
			boolean returned = statement(t.subList(4, n));
			tells.remove(tells.size() - 1);
			return returned;
		} else if (line.equals("end tell") && !tells.isEmpty()) {
			tells.remove(tells.size() - 1);
		} else if (line.startsWith("if ") && line.endsWith(" then")) {
			ifs.add(!running() ? DONE : condition(t.subList(1, n - 1)) ? RUNNING : WAITING);
		} else if (line.startsWith("else if ") && line.endsWith(" then") && !ifs.isEmpty()) {
			boolean waiting = checking || ifs.get(ifs.size() - 1) == WAITING;
			ifs.set(ifs.size() - 1, !waiting ? DONE : condition(t.subList(2, n - 1)) ? RUNNING : WAITING);
		} else if (line.equals("else") && !ifs.isEmpty()) {
			ifs.set(ifs.size() - 1, checking || ifs.get(ifs.size() - 1) == WAITING ? RUNNING : DONE);
		} else if (line.equals("end if") && !ifs.isEmpty()) {
			ifs.remove(ifs.size() - 1);
		} else if (!running()) {
			return false;
		} else if (t.get(0).equals("set") && t.indexOf("to") > 1) {
			int to = t.indexOf("to");
			String name = String.join(" ", t.subList(1, to));
			Object value = expression(t.subList(to + 1, n));
			boolean inIChat = !tells.isEmpty() && tells.get(tells.size() - 1).equals("iChat");
			if (inIChat && name.equals("status")) {
				if (!checking) IChat.setStatus(value.toString());
			} else if (inIChat && name.equals("status message")) {
				if (!checking) IChat.setStatusMessage(value.toString());
			} else if (name.matches("\\w+")) {
				variables.put(name, value);
			} else {
				throw new RuntimeException("cannot set " + name);
			}
		} else if (line.equals("log in service \"AIM\"") || line.equals("log out service \"AIM\"")) {
			if (!checking) IChat.logIn(t.get(1).equals("in"));
		} else if (line.startsWith("open location ")) {
			Object location = expression(t.subList(2, n));
			if (!checking) IChat.openLocation(location.toString());
		} else if (t.get(0).equals("send") && line.contains(" to account id ")) {
			int to = t.lastIndexOf("account") - 1;
			Object message = expression(t.subList(1, to));
			Object account = expression(t.subList(to + 3, n));
			if (!checking) IChat.send(message.toString(), account.toString());
		} else if (t.get(0).equals("get") || t.get(0).equals("return")) {
			result = expression(t.subList(1, n));
			return t.get(0).equals("return") && !checking;
		} else {
			result = expression(t);
		}
		return false;
	}

	private boolean running() {
		return checking || ifs.isEmpty() || ifs.get(ifs.size() - 1) == RUNNING;
	}

	private boolean condition(List<String> t) {
		int is = t.indexOf("is");
		if (is < 0) {
			throw new RuntimeException("no 'is' in " + t);
		}
		Object a = expression(t.subList(0, is));
		Object b = expression(t.subList(is + 1, t.size()));
		// Both sides are compared as text, case-sensitively; AppleScript ignores case by default
		// and does not equate 1 with "1".
		return checking || a.toString().equals(b.toString());
	}

	private Object expression(List<String> t) {
		int and = t.indexOf("&");
		if (and < 0) {
			return term(t);
		}
		return term(t.subList(0, and)).toString() + expression(t.subList(and + 1, t.size()));
	}

	private Object term(List<String> t) {
		String s = String.join(" ", t);
		if (s.equals("status")) return IChat.status;
		if (s.equals("status message")) return IChat.statusMessage;
		if (s.equals("player state")) return ITunes.playerState;
		if (s.equals("name of current track")) return ITunes.name;
		if (s.equals("artist of current track")) return ITunes.artist;
		if (s.equals("album of current track")) return ITunes.album;
		if (s.matches("available|away|playing")) return s;
		if (t.size() == 1 && s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) return literal(s);
		if (s.matches("-?\\d+")) return Integer.valueOf(s);
		if (variables.containsKey(s)) return variables.get(s);
		if (checking && s.matches("[A-Za-z_]\\w*")) return "";
		throw new RuntimeException("cannot read " + (s.length() == 0 ? "an empty expression" : s));
	}

	private static String literal(String quoted) {
		StringBuffer text = new StringBuffer();
		for (int i = 1; i < quoted.length() - 1; i++) {
			char c = quoted.charAt(i);
			// A backslash keeps the next character as it is, so \n stays n; AppleScript reads \n,
			// \t and \r as line feed, tab and return.
			text.append(c == '\\' ? quoted.charAt(++i) : c);
		}
		return text.toString();
	}
}
