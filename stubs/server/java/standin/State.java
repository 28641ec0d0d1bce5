// Part of the stand-in server for tests and local runs, not the real server.
// The server's state: every table of the data directory, kept in memory and changed by requests.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads every NAME.tsv of the data directory as table NAME: lines starting with '#' are comments,
 * the first other line names the columns, each further line is one row (tab-separated, missing
 * cells are empty). Changes stay in memory; the files are never written.
 * <p>
 * Access it only while holding its lock (StandInServer runs the handlers with it held).
 */
public class State {

	/** One table: its columns and its rows (column name -> cell). */
	public static class Table {
		public final String name;
		public final List<String> columns;
		private final List<Map<String, String>> rows = new ArrayList<>();

		Table(String name, List<String> columns) {
			this.name = name;
			this.columns = columns;
		}

		/** All rows, live: removing from the list removes the row. */
		public List<Map<String, String>> rows() {
			return rows;
		}

		/** First row whose column equals value, or null. */
		public Map<String, String> find(String column, String value) {
			for (Map<String, String> row : rows) {
				if (row.get(column).equals(value)) {
					return row;
				}
			}
			return null;
		}

		/** Every row whose column equals value. */
		public List<Map<String, String>> select(String column, String value) {
			List<Map<String, String>> found = new ArrayList<>();
			for (Map<String, String> row : rows) {
				if (row.get(column).equals(value)) {
					found.add(row);
				}
			}
			return found;
		}

		/** Adds a row with the values in column order (missing ones empty) and returns it. */
		public Map<String, String> add(String... values) {
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < columns.size(); i++) {
				row.put(columns.get(i), i < values.length && values[i] != null ? values[i] : "");
			}
			rows.add(row);
			return row;
		}

		/** Largest number in the column, 0 for an empty table. */
		public long max(String column) {
			long max = 0;
			for (Map<String, String> row : rows) {
				max = Math.max(max, Long.parseLong(row.get(column)));
			}
			return max;
		}
	}

	private final Map<String, Table> tables = new LinkedHashMap<>();
	private final Map<Integer, String> sessions = new HashMap<>();
	private int lastSession;
	private long lastUserId;

	public State(File dataDir) throws IOException {
		File[] files = dataDir.listFiles((dir, n) -> n.endsWith(".tsv"));
		if (files == null) {
			throw new IOException("no data directory " + dataDir.getAbsolutePath());
		}
		Arrays.sort(files);
		for (File f : files) {
			load(f);
		}
		lastUserId = table("accounts").max("userid");
	}

	private void load(File f) throws IOException {
		String name = f.getName().substring(0, f.getName().length() - 4);
		Table table = null;
		for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] cells = line.split("\t", -1);
			if (table == null) {
				table = new Table(name, Collections.unmodifiableList(Arrays.asList(cells)));
			} else {
				table.add(cells);
			}
		}
		if (table == null) {
			throw new IOException("no header row in " + f);
		}
		tables.put(name, table);
	}

	/** The table loaded from NAME.tsv. */
	public Table table(String name) {
		Table t = tables.get(name);
		if (t == null) {
			throw new IllegalArgumentException("no table " + name);
		}
		return t;
	}

	// ---- sessions and user ids -------------------------------------------------------------

	/** Opens a session (ids count up from 1) for the account name, or null for no account. */
	public int newSession(String accountName) {
		sessions.put(++lastSession, accountName);
		return lastSession;
	}

	/** Account name of an open session; null for session 0, an unknown one or one without account. */
	public String sessionAccount(int sessionId) {
		return sessions.get(sessionId);
	}

	/** A user id no account or device has yet. */
	public long newUserId() {
		return ++lastUserId;
	}

	// ---- accounts (accounts.tsv: userid name password mobile email kdsid level) -------------

	/** The account whose name, mobile number or kdsid is user; null if none or user is empty. */
	public Map<String, String> account(String user) {
		if (user == null || user.isEmpty()) {
			return null;
		}
		Table accounts = table("accounts");
		for (String column : new String[] { "name", "mobile", "kdsid" }) {
			Map<String, String> row = accounts.find(column, user);
			if (row != null) {
				return row;
			}
		}
		return null;
	}

	/** Adds an account with a new user id and kdsid "KDS" + user id. */
	public Map<String, String> addAccount(String name, String password, String mobile, String email) {
		long id = newUserId();
		Table accounts = table("accounts");
		Map<String, String> row = accounts.add();
		row.put("userid", String.valueOf(id));
		row.put("name", name);
		row.put("password", password);
		row.put("mobile", mobile);
		row.put("email", email);
		row.put("kdsid", "KDS" + id);
		row.put("level", "0");
		return row;
	}

	// ---- client versions (versions.tsv: rjlx name version compatible url notes) ------------

	/** The newest row of versions.tsv for the software type, or null. */
	public Map<String, String> latestVersion(String softType) {
		Map<String, String> latest = null;
		for (Map<String, String> row : table("versions").select("rjlx", softType)) {
			if (latest == null || compareVersions(row.get("version"), latest.get("version")) > 0) {
				latest = row;
			}
		}
		return latest;
	}

	/** The newest version row when it is newer than clientVersion, else null. */
	public Map<String, String> newerVersion(String softType, String clientVersion) {
		Map<String, String> latest = latestVersion(softType);
		return latest != null && compareVersions(latest.get("version"), clientVersion) > 0 ? latest : null;
	}

	/** Compares dotted versions part by part, numerically where both parts are numbers. */
	static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i] : "0";
			String y = i < pb.length ? pb[i] : "0";
			int c;
			if (x.matches("\\d+") && y.matches("\\d+")) {
				c = Long.compare(Long.parseLong(x), Long.parseLong(y));
			} else {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	// ---- clock -------------------------------------------------------------------------------

	/** Current date as yyyyMMdd. */
	public static int today() {
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
	}

	/** Current time as HHmmss. */
	public static int timeOfDay() {
		return Integer.parseInt(new SimpleDateFormat("HHmmss").format(new Date()));
	}

	/** Current time as yyyyMMddHHmmss, the form of the version stamps of stock groups. */
	public static String stamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/** Saturday or Sunday. */
	public static boolean isHoliday() {
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
	}
}
