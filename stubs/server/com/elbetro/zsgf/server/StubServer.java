// Stand-in back end of the court portal for tests and the launcher; see the class comment.
package com.elbetro.zsgf.server;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Stand-in back end of the court portal (test code, not the real service). One in-process HTTP
 * server on 127.0.0.1:80 serves the files of stubs/server/data by URL path (any host, path or
 * proxy-form request URI), pages the live/recorded trial lists and the photo library from their
 * data lists, and does the POST actions (reg, auth, reset, like, upload, comment) on its own
 * in-memory accounts and data. A GreenMail SMTP receiver on 127.0.0.1 takes the feedback mail
 * and the new passwords that a reset mails.
 */
public final class StubServer {

	static final File ROOT = new File("stubs/server");
	static final File DATA = new File(ROOT, "data");
	static final Charset UTF8 = Charset.forName("UTF-8");
	static final int IMAGE_PAGE = 3;

	private static HttpServer http;
	private static GreenMail mail;

	/** account name -> {password, email, member id} */
	static final Map<String, String[]> accounts = new HashMap<String, String[]>();
	/** photo library: all images (b id, a author, o likes, i path, l location, c text, k category, d date) */
	static final List<Element> images = new ArrayList<Element>();
	static final Set<String> likes = new HashSet<String>();
	static final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	static final Map<String, List<String>> comments = new HashMap<String, List<String>>();

	private StubServer() {
	}

	/**
	 * The copy of this class in the JVM's own class loader, when this one is another copy (each
	 * Robolectric sandbox loads its own): all calls go there, so one server runs per JVM.
	 */
	static Object shared(String method) {
		try {
			Class<?> c = Class.forName(StubServer.class.getName(), true, ClassLoader.getSystemClassLoader());
			return c == StubServer.class ? StubServer.class : c.getMethod(method).invoke(null);
		} catch (ClassNotFoundException e) {
			return StubServer.class;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized void start() {
		if (http != null || shared("start") != StubServer.class)
			return;
		try {
			accounts.clear();
			for (String line : Files.readAllLines(new File(ROOT, "accounts.txt").toPath(), UTF8)) {
				String[] f = line.trim().split("\\s+");
				if (f.length == 3)
					accounts.put(f[0], new String[] { f[1], f[2], String.valueOf(1000 + accounts.size() + 1) });
			}
			images.clear();
			likes.clear();
			uploads.clear();
			comments.clear();
			Element lib = new SAXBuilder().build(new File(DATA, "palmcity/public/imagelib/library.xml")).getRootElement();
			for (Object o : lib.getChildren("i"))
				images.add((Element) ((Element) o).clone());
			mail = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
			mail.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
			mail.start();
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/", new Handler());
			http.start();
		} catch (Exception e) {
			stop();
			throw new IllegalStateException("stub server failed to start", e);
		}
	}

	public static synchronized void stop() {
		if (shared("stop") != StubServer.class)
			return;
		if (http != null)
			http.stop(0);
		if (mail != null)
			mail.stop();
		http = null;
		mail = null;
	}

	/** The messages received over SMTP (feedback, new passwords). */
	@SuppressWarnings("unchecked")
	public static synchronized List<MimeMessage> mails() {
		Object o = shared("mails");
		return o != StubServer.class ? (List<MimeMessage>) o : mail == null ? new ArrayList<MimeMessage>() : Arrays.asList(mail.getReceivedMessages());
	}

	static final class Handler implements HttpHandler {
		public void handle(HttpExchange ex) throws IOException {
			try {
				URI uri = ex.getRequestURI();
				String path = uri.getPath();
				byte[] out;
				if ("POST".equals(ex.getRequestMethod())) {
					out = (action(path, form(ex)) + "\n").getBytes(UTF8);
					ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				} else {
					out = get(path, query(uri.getRawQuery()));
				}
				if (out == null) {
					ex.sendResponseHeaders(404, -1);
				} else {
					ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
					OutputStream os = ex.getResponseBody();
					os.write(out);
					os.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				ex.sendResponseHeaders(500, -1);
			} finally {
				ex.close();
			}
		}
	}

	static final Pattern CASES = Pattern.compile(".*/case/(liveNow|vod/beforeDays/(\\d+))/(\\d+)/(\\d+)");
	static final Pattern LIBRARY = Pattern.compile(".*/imagelib/(\\w+)/list_(\\d+)\\.xml");

	static synchronized byte[] get(String path, Map<String, String> q) throws Exception {
		Matcher m = CASES.matcher(path);
		if (m.matches())
			return cases(m.group(2) == null ? "live" : "vod", m.group(2), Integer.parseInt(m.group(3)),
					Integer.parseInt(m.group(4)));
		m = LIBRARY.matcher(path);
		if (m.matches())
			return libraryPage(m.group(1), Integer.parseInt(m.group(2)));
		if (uploads.containsKey(path))
			return uploads.get(path);
		boolean weather = path.endsWith("/weather");
		File f = new File(DATA, weather ? path + "/" + q.get("location") + ".xml" : path);
		if (f.isFile() && f.getCanonicalPath().startsWith(DATA.getCanonicalPath()))
			return Files.readAllBytes(f.toPath());
		if (weather)
			return "<CityWeatherResponse><status>No result available</status></CityWeatherResponse>".getBytes(UTF8);
		if (path.endsWith("/time.xml"))
			return ("<r><time>" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "</time></r>").getBytes(UTF8);
		return null;
	}

	/** Trial lists: one JSON object per line in data/cpub/{live,vod}.json, paged from page 0. */
	static byte[] cases(String kind, String days, int page, int size) throws IOException {
		List<String> all = new ArrayList<String>();
		long since = days == null ? 0 : System.currentTimeMillis() - Long.parseLong(days) * 86400000L;
		Pattern start = Pattern.compile("\"planStartTime\"\\s*:\\s*\"([^\"]+)\"");
		for (String line : Files.readAllLines(new File(DATA, "cpub/" + kind + ".json").toPath(), UTF8)) {
			line = line.trim();
			if (!line.startsWith("{"))
				continue;
			if (line.endsWith(","))
				line = line.substring(0, line.length() - 1);
			Matcher m = start.matcher(line);
			try {
				if (days != null && m.find() && new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(m.group(1)).getTime() < since)
					continue;
			} catch (java.text.ParseException e) {
				continue;
			}
			all.add(line);
		}
		size = Math.max(size, 1);
		StringBuilder sb = new StringBuilder("{\"code\":0,\"data\":{\"pageSize\":").append(size)
				.append(",\"totalCount\":").append(all.size()).append(",\"totalPageCount\":")
				.append((all.size() + size - 1) / size).append(",\"results\":[");
		for (int i = page * size; i < all.size() && i < (page + 1) * size; i++)
			sb.append(i > page * size ? "," : "").append(all.get(i));
		return sb.append("]}}").toString().getBytes(UTF8);
	}

	/** Photo wall page N (from 1): "new" by date, "hot" by likes, else the category's images. */
	static byte[] libraryPage(String key, int page) throws IOException {
		List<Element> list = new ArrayList<Element>();
		for (Element e : images)
			if (key.equals("new") || key.equals("hot") || key.equals(e.getChildText("k")))
				list.add(e);
		Collections.sort(list, new Comparator<Element>() {
			public int compare(Element a, Element b) {
				return b.getChildText("d").compareTo(a.getChildText("d"));
			}
		});
		if (key.equals("hot"))
			Collections.sort(list, new Comparator<Element>() {
				public int compare(Element a, Element b) {
					return Integer.parseInt(b.getChildText("o")) - Integer.parseInt(a.getChildText("o"));
				}
			});
		Element root = new Element("r");
		root.addContent(new Element("count").setText(String.valueOf((list.size() + IMAGE_PAGE - 1) / IMAGE_PAGE)));
		Element is = new Element("is");
		root.addContent(is);
		for (int i = (page - 1) * IMAGE_PAGE; i >= 0 && i < list.size() && i < page * IMAGE_PAGE; i++)
			is.addContent((Element) list.get(i).clone());
		return new XMLOutputter().outputString(new Document(root)).getBytes(UTF8);
	}

	static synchronized String action(String path, Map<String, Object> f) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (name.startsWith("reg")) {
			String account = text(f, "account");
			if (account.equals("") || text(f, "password").equals(""))
				return answer(false, "账号和密码不能为空！", "");
			if (accounts.containsKey(account))
				return answer(false, "该账号已被注册！", "");
			for (String[] a : accounts.values())
				if (a[1].equalsIgnoreCase(text(f, "email")))
					return answer(false, "该邮箱已被注册！", "");
			String id = String.valueOf(1000 + accounts.size() + 1);
			accounts.put(account, new String[] { text(f, "password"), text(f, "email"), id });
			return answer(true, "注册成功！", id);
		}
		if (name.startsWith("auth")) {
			String[] a = accounts.get(text(f, "account"));
			if (a == null || !a[0].equals(text(f, "password")))
				return answer(false, "账号或密码错误！", "");
			return answer(true, "登录成功！", a[2]);
		}
		if (name.startsWith("reset")) {
			for (String[] a : accounts.values())
				if (!text(f, "email").equals("") && a[1].equalsIgnoreCase(text(f, "email"))) {
					a[0] = String.format("%06d", new Random().nextInt(1000000));
					GreenMailUtil.sendMessageBody(a[1], "service@service.example", "新密码", "您的新密码：" + a[0],
							"text/plain; charset=UTF-8", mail.getSmtp().getServerSetup());
					return answer(true, "新密码已发送到您的邮箱！", "");
				}
			return answer(false, "该邮箱未注册！", "");
		}
		String member = f.containsKey("member_id") ? text(f, "member_id") : text(f, "token");
		if (!member(member))
			return answer(false, "请先登录！", "");
		if (name.startsWith("like")) {
			Element img = image(text(f, "id"));
			if (img == null)
				return answer(false, "图片不存在！", "");
			if (!likes.add(member + "/" + text(f, "id")))
				return answer(false, "您已经赞过了！", img.getChildText("o"));
			img.getChild("o").setText(String.valueOf(Integer.parseInt(img.getChildText("o")) + 1));
			return answer(true, "点赞成功！", img.getChildText("o"));
		}
		if (name.startsWith("upload")) {
			String dir = text(f, "dir_id");
			if (dir.equals("") || dir.equals("new") || dir.equals("hot"))
				return answer(false, "请选择分类！", "");
			if (!(f.get("file") instanceof byte[]) || ((byte[]) f.get("file")).length == 0)
				return answer(false, "请选择图片！", "");
			int id = 0;
			for (Element e : images)
				id = Math.max(id, Integer.parseInt(e.getChildText("b")));
			String file = "/public/imagelib/upload/" + (++id) + ".png";
			uploads.put("/palmcity" + file, (byte[]) f.get("file"));
			Element e = new Element("i");
			String[][] v = { { "b", String.valueOf(id) }, { "a", text(f, "author") }, { "o", "0" }, { "i", file },
					{ "l", text(f, "location") }, { "c", text(f, "outline") }, { "k", dir },
					{ "d", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) } };
			for (String[] p : v)
				e.addContent(new Element(p[0]).setText(p[1]));
			images.add(e);
			return answer(true, "上传成功！", String.valueOf(id));
		}
		if (name.startsWith("comment")) {
			String text = text(f, "comment");
			if (text.trim().equals(""))
				return answer(false, "评论内容不能为空！", "");
			String key = text(f, "programName");
			if (!comments.containsKey(key))
				comments.put(key, new ArrayList<String>());
			comments.get(key).add(text);
			return answer(true, "评论成功！", String.valueOf(comments.get(key).size()));
		}
		return answer(false, "未知的请求！", "");
	}

	static boolean member(String id) {
		for (String[] a : accounts.values())
			if (a[2].equals(id))
				return true;
		return false;
	}

	static Element image(String id) {
		for (Element e : images)
			if (e.getChildText("b").equals(id))
				return e;
		return null;
	}

	static String answer(boolean ok, String reason, String additional) {
		return "{\"result\":\"" + (ok ? "success" : "failure") + "\",\"reason\":\"" + reason + "\",\"additional\":\""
				+ additional.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
	}

	static String text(Map<String, Object> f, String key) {
		Object v = f.get(key);
		return v instanceof String ? (String) v : "";
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null)
			for (String p : raw.split("&")) {
				int i = p.indexOf('=');
				if (i > 0)
					q.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
			}
		return q;
	}

	/** Form fields of a multipart POST body (file parts as byte[]). */
	static Map<String, Object> form(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			bo.write(buf, 0, n);
		String body = new String(bo.toByteArray(), "ISO-8859-1");
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Map<String, Object> f = new HashMap<String, Object>();
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (!b.find())
			return f;
		Pattern disp = Pattern.compile("name=\"([^\"]*)\"(; *filename=\"[^\"]*\")?", Pattern.CASE_INSENSITIVE);
		for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0)
				continue;
			Matcher d = disp.matcher(part.substring(0, h));
			if (!d.find())
				continue;
			String value = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			byte[] bytes = value.getBytes("ISO-8859-1");
			f.put(d.group(1), d.group(2) != null ? bytes : new String(bytes, UTF8));
		}
		return f;
	}
}
