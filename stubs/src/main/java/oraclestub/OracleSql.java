// Stand-in for the Oracle server (SQL side): H2 in Oracle mode runs the code's SQL as written except
// for two Oracle constructs, which are rewritten here: hierarchical queries (CONNECT BY PRIOR ...
// START WITH ..., with LEVEL) become a recursive WITH, and (+) outer joins become LEFT JOIN ... ON.
// Every other statement is handed on unchanged.
package oraclestub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.LinkedHashMap;
import java.util.function.Function;

public final class OracleSql {

	private static final List<String> CLAUSES = List.of("FROM", "WHERE", "CONNECT", "START", "GROUP", "HAVING", "ORDER");
	private static final Set<String> WORDS = Set.of("AND", "OR", "NOT", "NULL", "IS", "IN", "LIKE", "BETWEEN", "PRIOR", "ESCAPE");
	private static final Set<String> SETOPS = Set.of("UNION", "MINUS", "INTERSECT", "EXCEPT");

	private final Function<String, List<String>> columns;
	private int ctes;
	private boolean changed;

	private OracleSql(Function<String, List<String>> columns) {
		this.columns = columns;
	}

	/**
	 * Returns sql itself when it holds neither construct. Otherwise the rewritten text, whose
	 * parameters are numbered ?1..?n in the order of the original, so the caller binds as before.
	 * columns gives the column names of a table (needed for the recursive WITH's column list).
	 */
	public static String rewrite(String sql, Function<String, List<String>> columns) {
		OracleSql r = new OracleSql(columns);
		List<String> toks = tokens(sql);
		int n = 0;
		for (int i = 0; i < toks.size(); i++)
			if (toks.get(i).equals("?"))
				toks.set(i, "?" + (++n));
		String out = r.query(group(toks, new int[] {0}), true);
		return r.changed ? out : sql;
	}

	/**
	 * Turns the ?1..?n of a rewritten statement back into plain ? (H2 mis-binds numbered
	 * parameters inside a recursive WITH when they are not in ascending order) and returns, for
	 * each original parameter index, its new index.
	 */
	public static int[] unnumber(String sql, StringBuilder out) {
		List<String> t = tokens(sql);
		List<Integer> order = new ArrayList<>();
		for (int i = 0; i < t.size(); i++) {
			out.append(t.get(i));
			if (t.get(i).equals("?") && i + 1 < t.size() && t.get(i + 1).matches("\\d+"))
				order.add(Integer.parseInt(t.get(++i)));
		}
		int[] map = new int[order.size()];
		for (int i = 0; i < map.length; i++)
			map[order.get(i) - 1] = i + 1;
		return map;
	}

	private static List<String> tokens(String s) {
		List<String> t = new ArrayList<>();
		int i = 0, n = s.length();
		while (i < n) {
			char c = s.charAt(i);
			int j = i + 1;
			if (Character.isWhitespace(c)) {
				while (j < n && Character.isWhitespace(s.charAt(j))) j++;
			} else if (c == '\'' || c == '"') {
				for (; j < n; j++) {
					if (s.charAt(j) != c) continue;
					if (j + 1 < n && s.charAt(j + 1) == c) j++;
					else { j++; break; }
				}
			} else if (c == '-' && j < n && s.charAt(j) == '-') {
				while (j < n && s.charAt(j) != '\n') j++;
				t.add("/*" + s.substring(i + 2, j).replace("*/", "* /") + "*/");	// text may be moved
				i = j;
				continue;
			} else if (c == '/' && j < n && s.charAt(j) == '*') {
				int e = s.indexOf("*/", j + 1);
				j = e < 0 ? n : e + 2;
			} else if (ident(c)) {
				while (j < n && ident(s.charAt(j))) j++;
			}
			t.add(s.substring(i, j));
			i = j;
		}
		return t;
	}

	private static boolean ident(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#';
	}

	/** Nests the tokens: each parenthesised part becomes a List; "(+)" becomes one token. */
	private static List<Object> group(List<String> t, int[] pos) {
		List<Object> out = new ArrayList<>();
		while (pos[0] < t.size()) {
			String s = t.get(pos[0]++);
			if (s.equals("(")) {
				List<Object> g = group(t, pos);
				out.add(g.size() == 1 && "+".equals(g.get(0)) ? "(+)" : g);
			} else if (s.equals(")")) {
				return out;
			} else {
				out.add(s);
			}
		}
		return out;
	}

	private String query(List<Object> items, boolean top) {
		List<String> flat = new ArrayList<>();
		for (Object o : items) {
			if (o instanceof String) {
				flat.add((String) o);
			} else {
				@SuppressWarnings("unchecked") List<Object> inner = (List<Object>) o;
				flat.add("(" + query(inner, false) + ")");
			}
		}
		// each SELECT of a UNION/MINUS chain separately
		List<List<String>> blocks = new ArrayList<>();
		List<String> ops = new ArrayList<>();
		List<String> cur = new ArrayList<>();
		for (String s : flat) {
			if (SETOPS.contains(s.toUpperCase())) {
				blocks.add(cur);
				ops.add(s);
				cur = new ArrayList<>();
			} else {
				cur.add(s);
			}
		}
		blocks.add(cur);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < blocks.size(); i++) {
			if (i > 0) sb.append(ops.get(i - 1));
			List<String> b = outerJoin(blocks.get(i));
			b = connectBy(b, top && blocks.size() == 1);
			sb.append(String.join("", b));
		}
		return sb.toString();
	}

	/** clause keyword -> {keyword index, body start, body end} at this level */
	private static Map<String, int[]> clauses(List<String> t) {
		TreeMap<Integer, String> at = new TreeMap<>();
		for (int i = 0; i < t.size(); i++) {
			String w = t.get(i).toUpperCase();
			if (!CLAUSES.contains(w)) continue;
			int j = next(t, i);
			String two = j < t.size() ? t.get(j).toUpperCase() : "";
			if (w.equals("FROM") || w.equals("WHERE") || w.equals("HAVING")) at.put(i, w);
			else if (two.equals(w.equals("START") ? "WITH" : "BY")) at.put(i, w);
		}
		Map<String, int[]> m = new LinkedHashMap<>();
		for (Map.Entry<Integer, String> e : at.entrySet()) {
			int k = e.getKey();
			int body = e.getValue().matches("FROM|WHERE|HAVING") ? k + 1 : next(t, k) + 1;
			Integer end = at.higherKey(k);
			m.putIfAbsent(e.getValue(), new int[] {k, body, end == null ? t.size() : end});
		}
		return m;
	}

	private static int next(List<String> t, int i) {
		for (i++; i < t.size() && t.get(i).isBlank(); i++);
		return i;
	}

	private static int prev(List<String> t, int i) {
		for (i--; i >= 0 && t.get(i).isBlank(); i--);
		return i;
	}

	private static String text(List<String> t, int from, int to) {
		return String.join("", t.subList(from, to)).trim();
	}

	/** Splits t[from,to) at the given word or symbol (ignoring the AND of BETWEEN ... AND). */
	private static List<List<String>> split(List<String> t, int from, int to, String at) {
		List<List<String>> parts = new ArrayList<>();
		List<String> cur = new ArrayList<>();
		boolean between = false;
		for (int i = from; i < to; i++) {
			String s = t.get(i);
			if (s.equalsIgnoreCase("BETWEEN")) between = true;
			if (s.equalsIgnoreCase(at) && !(between && at.equals("AND"))) {
				parts.add(cur);
				cur = new ArrayList<>();
				continue;
			}
			if (s.equalsIgnoreCase("AND")) between = false;
			cur.add(s);
		}
		parts.add(cur);
		return parts;
	}

	/** a.x = b.y(+) AND b.z(+) = 'c'  ->  FROM a CROSS JOIN ... LEFT JOIN b ON a.x = b.y AND b.z = 'c' */
	private List<String> outerJoin(List<String> t) {
		if (!t.contains("(+)")) return t;
		Map<String, int[]> c = clauses(t);
		int[] f = c.get("FROM"), w = c.get("WHERE");
		Map<String, List<String>> on = new LinkedHashMap<>();
		List<String> keep = new ArrayList<>();
		for (List<String> cj : split(t, w[1], w[2], "AND")) {
			int k = cj.indexOf("(+)");
			if (k < 0) {
				keep.add(text(cj, 0, cj.size()));
				continue;
			}
			int col = prev(cj, k), dot = prev(cj, col);
			String alias = dot >= 0 && cj.get(dot).equals(".") ? cj.get(prev(cj, dot)) : "";
			List<String> cond = new ArrayList<>(cj);
			cond.removeIf(s -> s.equals("(+)"));
			on.computeIfAbsent(alias.toUpperCase(), a -> new ArrayList<>()).add(text(cond, 0, cond.size()));
		}
		StringBuilder from = new StringBuilder(), joins = new StringBuilder();
		for (List<String> item : split(t, f[1], f[2], ",")) {
			String it = text(item, 0, item.size());
			String alias = item.get(prev(item, item.size())).toUpperCase();
			if (on.containsKey(alias))
				joins.append(" LEFT JOIN ").append(it).append(" ON ").append(String.join(" AND ", on.get(alias)));
			else
				from.append(from.length() == 0 ? "" : " CROSS JOIN ").append(it);
		}
		changed = true;
		List<String> out = new ArrayList<>(t.subList(0, f[0]));
		out.add("FROM");
		out.add(" " + from + joins + " ");
		if (!keep.isEmpty()) {
			out.add("WHERE");
			out.add(" " + String.join(" AND ", keep) + " ");
		}
		out.addAll(t.subList(w[2], t.size()));
		return out;
	}

	/**
	 * SELECT s FROM t [a] [WHERE w] CONNECT BY c START WITH x [ORDER BY o] ->
	 * WITH RECURSIVE cb(cols, LEVEL) AS (SELECT a.*, 1 FROM t a WHERE x UNION ALL
	 * SELECT r.*, cb.LEVEL+1 FROM t r, cb WHERE c') SELECT s FROM cb a [WHERE w] [ORDER BY o];
	 * c' has PRIOR col as cb.col and the other columns as r.col. The WHERE still filters after the
	 * walk. A top-level query without ORDER BY gets Oracle's depth-first order via a path column.
	 */
	private List<String> connectBy(List<String> t, boolean top) {
		Map<String, int[]> c = clauses(t);
		int[] cb = c.get("CONNECT"), sw = c.get("START"), f = c.get("FROM");
		if (cb == null || sw == null) return t;
		List<String> src = new ArrayList<>(t.subList(f[1], f[2]));
		src.removeIf(String::isBlank);
		String table = src.get(0), alias = src.size() > 1 ? src.get(src.size() - 1) : table;
		List<String> cols = columns.apply(table);
		if (cols == null || cols.isEmpty()) return t;
		String cte = "CB_" + (++ctes), r = "CB_R" + ctes, key = null;
		StringBuilder cond = new StringBuilder();
		for (int i = cb[1]; i < cb[2]; i++) {
			String s = t.get(i);
			boolean word = !s.isEmpty() && Character.isLetter(s.charAt(0)) && !WORDS.contains(s.toUpperCase());
			int nx = next(t, i), pv = prev(t, i);
			if (s.equalsIgnoreCase("PRIOR")) {
				int j = nx;
				if (next(t, j) < t.size() && t.get(next(t, j)).equals(".")) j = next(t, next(t, j));
				if (key == null) key = t.get(j);
				cond.append(cte).append('.').append(t.get(j));
				i = j;
			} else if (word && nx < t.size() && t.get(nx).equals(".")) {
				cond.append(s.equalsIgnoreCase(alias) ? r : s);
			} else if (word && (pv < 0 || !t.get(pv).equals(".")) && (nx >= t.size() || !t.get(nx).startsWith("("))) {
				cond.append(r).append('.').append(s);
			} else {
				cond.append(s);
			}
		}
		boolean path = top && key != null && !c.containsKey("ORDER") && !c.containsKey("GROUP");
		int tail = t.size();
		for (String k : List.of("GROUP", "HAVING", "ORDER"))
			if (c.containsKey(k)) tail = Math.min(tail, c.get(k)[0]);
		int[] w = c.get("WHERE");
		changed = true;
		String sql = "WITH RECURSIVE " + cte + "(" + String.join(",", cols) + ",LEVEL" + (path ? ",CB_PATH" : "") + ") AS ("
			+ "SELECT " + alias + ".*, 1" + (path ? ", CAST(" + alias + "." + key + " AS VARCHAR)" : "")
			+ " FROM " + text(t, f[1], f[2]) + " WHERE " + text(t, sw[1], sw[2])
			+ " UNION ALL SELECT " + r + ".*, " + cte + ".LEVEL+1" + (path ? ", " + cte + ".CB_PATH||CHR(1)||" + r + "." + key : "")
			+ " FROM " + table + " " + r + ", " + cte + " WHERE " + cond.toString().trim() + ") "
			+ String.join("", t.subList(0, f[0])) + "FROM " + cte + " " + alias
			+ (w == null ? "" : " WHERE " + text(t, w[1], w[2])) + " " + text(t, tail, t.size())
			+ (path ? " ORDER BY " + alias + ".CB_PATH" : "");
		return new ArrayList<>(List.of(sql));
	}
}
