// Stand-in for the Oracle server (SQL side): H2 in Oracle mode runs the code's SQL as written except
// for the Oracle constructs H2 lacks or answers otherwise, which are rewritten here: hierarchical
// queries (CONNECT BY PRIOR ... START WITH ..., with LEVEL) become a recursive WITH; (+) outer joins
// become LEFT JOIN ... ON; DATE - DATE (both operands dates: DATE columns, SYSDATE, TO_DATE, ...)
// becomes its number of days with the fraction; the divisor of / and MOD is cast to NUMBER, so
// H2 divides exactly instead of as integers (and MOD keeps the fraction); SUM(COUNT(x)) ... GROUP
// BY g (aggregates over the groups) becomes SUM(N) over the grouped query. Every other statement is
// handed on unchanged. assigned() names the parameters that give a column its value, for the
// driver's DATE conversion.
package oraclestub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.LinkedHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

public final class OracleSql {

	private static final List<String> CLAUSES = List.of("FROM", "WHERE", "CONNECT", "START", "GROUP", "HAVING", "ORDER");
	private static final Set<String> WORDS = Set.of("AND", "OR", "NOT", "NULL", "IS", "IN", "LIKE", "BETWEEN", "PRIOR", "ESCAPE");
	private static final Set<String> SETOPS = Set.of("UNION", "MINUS", "INTERSECT", "EXCEPT");
	private static final Set<String> KEYWORDS = Set.of("SELECT", "FROM", "WHERE", "AND", "OR", "NOT", "IN", "IS", "LIKE",
		"BETWEEN", "AS", "ON", "JOIN", "GROUP", "BY", "ORDER", "HAVING", "WHEN", "THEN", "ELSE", "END", "UNION", "MINUS",
		"INTERSECT", "EXCEPT", "DISTINCT", "ALL", "ANY", "SOME", "EXISTS", "PRIOR", "CONNECT", "START", "WITH", "INTO",
		"VALUES", "SET", "ESCAPE", "ASC", "DESC", "LEFT", "RIGHT", "INNER", "OUTER", "CROSS", "FULL", "OVER", "PARTITION");
	private static final Set<String> DATE_FUNCS = Set.of("TO_DATE", "ADD_MONTHS", "LAST_DAY", "NEXT_DAY");
	/** functions whose value has the type of their first argument */
	private static final Set<String> SAME_TYPE = Set.of("TRUNC", "ROUND", "NVL", "NVL2", "COALESCE", "GREATEST", "LEAST",
		"MAX", "MIN", "LAG", "LEAD", "FIRST_VALUE", "LAST_VALUE");
	private static final Set<String> AGGREGATES = Set.of("SUM", "COUNT", "AVG", "MAX", "MIN");

	private final Function<String, List<String>> columns;
	private final Function<String, List<String>> dateTables;
	private final Set<String> words = new HashSet<>();
	private final Map<String, Boolean> dateCols = new HashMap<>();
	private int ctes, aggs;
	private boolean changed;

	private OracleSql(Function<String, List<String>> columns, Function<String, List<String>> dateTables) {
		this.columns = columns;
		this.dateTables = dateTables;
	}

	/**
	 * Returns sql itself when it holds neither construct. Otherwise the rewritten text, whose
	 * parameters are numbered ?1..?n in the order of the original, so the caller binds as before.
	 * columns gives the column names of a table (needed for the recursive WITH's column list),
	 * dateTables the tables that have a DATE column of a name.
	 */
	public static String rewrite(String sql, Function<String, List<String>> columns, Function<String, List<String>> dateTables) {
		OracleSql r = new OracleSql(columns, dateTables);
		List<String> toks = tokens(sql);
		int n = 0;
		for (int i = 0; i < toks.size(); i++) {
			if (toks.get(i).equals("?"))
				toks.set(i, "?" + (++n));
			r.words.add(toks.get(i).toUpperCase());
		}
		String out = r.query(group(toks, new int[] {0}), true, null);
		return r.changed ? out : sql;
	}

	/**
	 * The parameters (1..n) that are a column's new value: each bare ? of an INSERT's VALUES (...)
	 * and each col = ? of an UPDATE's SET.
	 */
	public static Set<Integer> assigned(String sql) {
		// A ? inside an expression or in an INSERT ... SELECT is not counted. A timestamp given
		// there to a DATE column is therefore rounded by H2 instead of being cut to the second as
		// Oracle does.
		List<String> t = tokens(sql);
		t.removeIf(String::isBlank);
		Set<Integer> out = new HashSet<>();
		String kind = t.isEmpty() ? "" : t.get(0).toUpperCase();
		int n = 0, depth = 0;
		boolean values = false, set = false;
		for (int i = 0; i < t.size(); i++) {
			String s = t.get(i), u = s.toUpperCase();
			if (s.equals("(")) depth++;
			else if (s.equals(")")) depth--;
			else if (depth == 0 && u.equals("VALUES")) values = kind.equals("INSERT");
			else if (depth == 0 && u.equals("SET")) set = kind.equals("UPDATE");
			else if (depth == 0 && u.equals("WHERE")) set = false;
			else if (s.equals("?")) {
				n++;
				String a = t.get(i - 1), b = i + 1 < t.size() ? t.get(i + 1) : "";
				if (values && depth == 1 && (a.equals("(") || a.equals(",")) && (b.equals(")") || b.equals(","))
					|| set && depth == 0 && a.equals("=") && (b.equals(",") || b.equalsIgnoreCase("WHERE") || b.isEmpty()))
					out.add(n);
			}
		}
		return out;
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

	/** fn: the name before this parenthesised part, if any */
	private String query(List<Object> items, boolean top, String fn) {
		List<String> flat = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			Object o = items.get(i);
			if (o instanceof String) {
				flat.add((String) o);
			} else {
				@SuppressWarnings("unchecked") List<Object> inner = (List<Object>) o;
				int p = prev(items, i);
				flat.add("(" + query(inner, false, p >= 0 && items.get(p) instanceof String ? (String) items.get(p) : null) + ")");
			}
		}
		List<String> ar = arithmetic(items, flat, "MOD".equalsIgnoreCase(fn));
		changed |= !ar.equals(flat);
		flat = ar;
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
			b = nestedAggregate(b);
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

	private static int next(List<?> t, int i) {
		for (i++; i < t.size() && blank(t.get(i)); i++);
		return i;
	}

	private static int prev(List<?> t, int i) {
		for (i--; i >= 0 && blank(t.get(i)); i--);
		return i;
	}

	private static boolean blank(Object o) {
		return o instanceof String && ((String) o).isBlank();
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
			// A (+) column written without its table alias gets the alias "", which no FROM item
			// has. Its condition is then left out of both ON and WHERE, while Oracle still applies
			// it.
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
		// Without START WITH the query goes to H2 unchanged, whereas Oracle takes every row as a
		// root.
		if (cb == null || sw == null) return t;
		List<String> src = new ArrayList<>(t.subList(f[1], f[2]));
		src.removeIf(String::isBlank);
		// Only a FROM of one table, with or without an alias, is handled here: the table is the
		// first word and the alias the last. Oracle also walks a join.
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
		// A CONNECT BY inside a subquery or a UNION/MINUS chain gets no path column. Its rows then
		// come in H2's order, not in Oracle's depth-first one.
		boolean path = top && key != null && !c.containsKey("ORDER") && !c.containsKey("GROUP");
		int tail = t.size();
		for (String k : List.of("GROUP", "HAVING", "ORDER"))
			if (c.containsKey(k)) tail = Math.min(tail, c.get(k)[0]);
		int[] w = c.get("WHERE");
		changed = true;
		// The path orders siblings by the text of the PRIOR column. Keys 9 and 10 come out as 10,
		// then 9, because '1' sorts before '9'. Oracle leaves the order among siblings open.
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

	/**
	 * At this level: in each chain t1 +/- t2 ..., DATE - DATE becomes its days with the fraction (a
	 * NUMBER, as in Oracle; H2 gives an interval); in each term p1 * p2 / p3 ..., a divisor p
	 * becomes CAST(p AS NUMBER), and so does MOD's divisor (mod: these are MOD's arguments), as
	 * Oracle divides NUMBERs exactly while H2 divides integers as integers and types MOD after its
	 * divisor. A changed chain becomes one token, in parentheses; CASE ... END is done inside.
	 */
	private List<String> arithmetic(List<Object> raw, List<String> flat, boolean mod) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < raw.size(); ) {
			Expr e = blank(raw.get(i)) ? null : chain(raw, flat, i);
			if (e == null || !e.changed) {
				int end = e == null ? i + 1 : e.end;
				out.addAll(flat.subList(i, end));
				i = end;
			} else {
				out.add("(" + e.text + ")");
				i = e.end;
			}
		}
		int k = out.indexOf(",");
		if (mod && k >= 0) {
			String divisor = String.join("", out.subList(k + 1, out.size())).trim();
			out = new ArrayList<>(out.subList(0, k + 1));
			out.add("CAST(" + divisor + " AS NUMBER)");
		}
		return out;
	}

	private static final class Expr {
		int end;
		String text;
		boolean changed;
		BooleanSupplier date;	// asked only of a minus' operands
	}

	private static BooleanSupplier once(BooleanSupplier s) {
		Boolean[] v = new Boolean[1];
		return () -> v[0] != null ? v[0] : (v[0] = s.getAsBoolean());
	}

	/** the chain t1 +/- t2 ... that starts at i (null: no operand there) */
	private Expr chain(List<Object> raw, List<String> flat, int i) {
		Expr e = term(raw, flat, i);
		if (e == null) return null;
		for (int k = next(raw, e.end - 1); k < raw.size() && (raw.get(k).equals("+") || raw.get(k).equals("-")); k = next(raw, e.end - 1)) {
			int p = next(raw, k);
			Expr r = p < raw.size() ? term(raw, flat, p) : null;
			if (r == null) break;
			boolean minus = raw.get(k).equals("-");
			BooleanSupplier l = e.date, rd = r.date;
			if (minus && l.getAsBoolean() && rd.getAsBoolean()) {
				e.text = "CAST(EXTRACT(EPOCH FROM (" + e.text + ") - (" + r.text + ")) AS NUMBER) / 86400";
				e.changed = true;
				e.date = () -> false;
			} else {
				e.text += String.join("", flat.subList(e.end, p)) + r.text;
				e.changed |= r.changed;
				e.date = minus ? l : once(() -> l.getAsBoolean() || rd.getAsBoolean());
			}
			e.end = r.end;
		}
		return e;
	}

	/** the term p1 * p2 / p3 ... that starts at i, its divisors cast to NUMBER (null: no operand there) */
	private Expr term(List<Object> raw, List<String> flat, int i) {
		int end = primary(raw, i);
		if (end < 0) return null;
		Expr e = new Expr();
		e.text = String.join("", flat.subList(i, end));
		if (String.valueOf(raw.get(i)).equalsIgnoreCase("CASE")) {
			List<String> in = arithmetic(raw.subList(i + 1, end - 1), flat.subList(i + 1, end - 1), false);
			e.changed = !in.equals(flat.subList(i + 1, end - 1));
			e.text = flat.get(i) + String.join("", in) + flat.get(end - 1);
		}
		e.date = once(() -> isDate(raw.subList(i, end)));
		e.end = end;
		for (int k = next(raw, e.end - 1); k < raw.size() && (raw.get(k).equals("*") || raw.get(k).equals("/")); k = next(raw, e.end - 1)) {
			int s = next(raw, k), p = s < raw.size() && (raw.get(s).equals("-") || raw.get(s).equals("+")) ? next(raw, s) : s;
			int pe = p < raw.size() ? primary(raw, p) : -1;
			if (pe < 0) break;
			String operand = String.join("", flat.subList(s, pe));
			boolean div = raw.get(k).equals("/");
			e.text += String.join("", flat.subList(e.end, s)) + (div ? "CAST(" + operand + " AS NUMBER)" : operand);
			e.changed |= div;
			e.date = () -> false;
			e.end = pe;
		}
		return e;
	}

	/** the end of the operand at i: a.b, f(...) [OVER (...)], CASE ... END, (...), a number, a string or ?; -1 if none */
	private static int primary(List<Object> t, int i) {
		Object o = t.get(i);
		if (o instanceof List) return i + 1;
		String s = (String) o, u = s.toUpperCase();
		if (s.startsWith("?") || s.startsWith("'")) return i + 1;
		if (u.equals("CASE")) {
			for (int d = 0, j = i; j < t.size(); j++) {
				String w = String.valueOf(t.get(j)).toUpperCase();
				if (w.equals("CASE")) d++;
				else if (w.equals("END") && --d == 0) return j + 1;
			}
			return -1;
		}
		if (!ident(s.charAt(0)) || KEYWORDS.contains(u)) return -1;
		int e = i + 1;
		while (e + 1 < t.size() && ".".equals(t.get(e)) && t.get(e + 1) instanceof String && ident(((String) t.get(e + 1)).charAt(0)))
			e += 2;
		int k = next(t, e - 1);
		if (k < t.size() && t.get(k) instanceof List) {
			e = k + 1;
			int over = next(t, k), w = next(t, over);
			if (over < t.size() && "OVER".equalsIgnoreCase(String.valueOf(t.get(over))) && w < t.size() && t.get(w) instanceof List)
				e = w + 1;
		}
		return e;
	}

	/**
	 * Whether the operand is a DATE: SYSDATE, a DATE column (of a table the statement names),
	 * TO_DATE(...) and the like, CAST(... AS DATE), TRUNC, NVL, LAG, MAX ... of a date, (date +/- n).
	 */
	private boolean isDate(List<Object> p) {
		List<Object> q = new ArrayList<>(p);
		q.removeIf(OracleSql::blank);
		if (q.get(0) instanceof List) {
			@SuppressWarnings("unchecked") List<Object> in = (List<Object>) q.get(0);
			return q.size() == 1 && chainDate(in);
		}
		String name = ((String) q.get(0)).toUpperCase();
		if (q.size() == 1) return name.equals("SYSDATE") || dateColumn(name);
		if (!(q.get(1) instanceof List)) return q.get(q.size() - 1) instanceof String && dateColumn(((String) q.get(q.size() - 1)).toUpperCase());
		@SuppressWarnings("unchecked") List<Object> args = (List<Object>) q.get(1);
		List<Object> a = new ArrayList<>(args);
		a.removeIf(OracleSql::blank);
		if (name.equals("CAST"))
			return a.size() > 2 && "AS".equalsIgnoreCase(String.valueOf(a.get(a.size() - 2))) && "DATE".equalsIgnoreCase(String.valueOf(a.get(a.size() - 1)));
		int comma = args.indexOf(",");
		return DATE_FUNCS.contains(name) || SAME_TYPE.contains(name) && chainDate(args.subList(0, comma < 0 ? args.size() : comma));
	}

	/** whether the items are one chain whose value is a DATE */
	private boolean chainDate(List<Object> in) {
		int s = next(in, -1);
		Expr e = s < in.size() ? chain(in, texts(in), s) : null;
		return e != null && next(in, e.end - 1) >= in.size() && e.date.getAsBoolean();
	}

	private boolean dateColumn(String name) {
		// A name counts as a DATE column when any table with a DATE column of that name appears
		// among the statement's words, whatever qualifier is used. Oracle goes by the column's own
		// type.
		return Character.isLetter(name.charAt(0))
			&& dateCols.computeIfAbsent(name, n -> dateTables.apply(n).stream().anyMatch(words::contains));
	}

	private static List<String> texts(List<Object> items) {
		List<String> l = new ArrayList<>();
		for (Object o : items) {
			@SuppressWarnings("unchecked") String s = o instanceof String ? (String) o : "(" + String.join("", texts((List<Object>) o)) + ")";
			l.add(s);
		}
		return l;
	}

	/**
	 * SELECT SUM(COUNT(x)) [a], ... FROM ... GROUP BY g ... (aggregates over the groups: one row) ->
	 * SELECT SUM(NA_1) [a], ... FROM (SELECT COUNT(x) NA_1, ... FROM ... GROUP BY g ...)
	 */
	private List<String> nestedAggregate(List<String> t) {
		Map<String, int[]> c = clauses(t);
		int[] f = c.get("FROM");
		int s = next(t, -1);
		if (f == null || !c.containsKey("GROUP") || s >= f[0] || !t.get(s).equalsIgnoreCase("SELECT")) return t;
		StringBuilder outer = new StringBuilder(), inner = new StringBuilder();
		for (List<String> item : split(t, s + 1, f[0], ",")) {
			int a = next(item, -1), g = next(item, a);
			String arg = g < item.size() ? item.get(g) : "";
			if (a >= item.size() || !AGGREGATES.contains(item.get(a).toUpperCase()) || !arg.startsWith("(")
				|| !arg.substring(1).trim().toUpperCase().matches("(SUM|COUNT|AVG|MAX|MIN)\\s*\\((?s).*"))
				return t;
			String col = "NA_" + (++aggs), alias = text(item, g + 1, item.size());
			outer.append(outer.length() == 0 ? "" : ", ").append(item.get(a)).append('(').append(col).append(')').append(alias.isEmpty() ? "" : " " + alias);
			inner.append(inner.length() == 0 ? "" : ", ").append(arg, 1, arg.length() - 1).append(' ').append(col);
		}
		changed = true;
		return new ArrayList<>(List.of("SELECT " + outer + " FROM (SELECT " + inner + " " + text(t, f[0], t.size()) + ")"));
	}
}
