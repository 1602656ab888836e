/*
 * Tests XmlParser by writing each XML page to a temporary file and passing its file: URI to the
 * parser. Most cases stand alone, except the server test, which starts StubServer and fetches from
 * it. Each test checks how elements map onto the bean getters. It also checks which failures give
 * null: an empty page, a truncated page or a missing path. Finally, it checks that getKeyValues
 * throws IOException for both a bad page and a missing one.
 */
package com.elbetro.zsgf.util;

import static org.junit.Assert.*;

import com.elbetro.zsgf.bean.*;
import com.elbetro.zsgf.server.StubServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so files made by url() never
	 * leak between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the body as UTF-8 so the Chinese text survives, and returns a file: URI that stands
	 * where a page address would go.
	 */
	private String url(String body) throws IOException {
		File f = tmp.newFile();
		Files.write(f.toPath(), body.getBytes("UTF-8"));
		return f.toURI().toString();
	}

	/**
	 * One advertisement element, appended inside the m block of four of the six items below.
	 */
	private static final String AD = "<ad><type>1</type><title>广告</title><image>/ad.png</image><url>/ad</url></ad>";

	@Test
	public void sectionsHoldEveryItemType() throws Exception {
		// One item per item type, each naming its type in c; item E's type is padded with spaces
		// on purpose.
		String items = "<i><t>A</t><c>singletextlist</c><m><url>/l.xml</url>" + AD + "</m></i>"
				+ "<i><t>B</t><c>multtextlist</c><m><column><title>C1</title><url>/c1.xml</url></column>" + AD + "</m></i>"
				+ "<i><t>C</t><c>imagelink</c><m><link><type>t</type><title>L1</title><image>/l.png</image><url>/l1</url></link>" + AD + "</m></i>"
				+ "<i><t>D</t><c>textapp</c><m><app><title>应用</title><image>/a.png</image><url>/a.apk</url><path>p</path><size>1M</size></app></m></i>"
				+ "<i><t>E</t><c> activity </c><m><path>VodFragment</path></m></i>"
				+ "<i><t>F</t><c>html5page</c><m><page><url>/h.html</url><b>7</b><t>H5</t><l>1,2</l></page>" + AD + "</m></i>";
		// The %s slot puts the items inside the only column (d) of the only section (o).
		String page = "<r><os><o><t>法院</t><fi>/f.png</fi><bc>/b.png</bc><ds><d><t>新闻</t><is>%s</is></d></ds></o></os></r>";
		List sections = XmlParser.getSections(url(String.format(page, items)));

		RootBean root = (RootBean) sections.get(0);
		assertEquals("法院", root.getTitle());
		ColumnBean column = (ColumnBean) root.getColumns().get(0);
		assertEquals("新闻", column.getTitle());
		List its = column.getItems();
		assertEquals(6, its.size());
		// The padded " activity " must come back trimmed.
		assertEquals("activity", ((ColumnItemBean) its.get(4)).getType());
		MoreEntry more = (MoreEntry) ((ColumnItemBean) its.get(0)).getEntry();
		assertEquals("/l.xml", more.getUrl());
		assertEquals("/ad.png", ((Advertisement) more.getAdvertisements().get(0)).getImageUrl());
		// A multtextlist item gives a ColumnBlock entry, unlike singletextlist, which gives a
		// MoreEntry.
		assertTrue(((ColumnItemBean) its.get(1)).getEntry() instanceof ColumnBlock);
		LinkEntry link = (LinkEntry) ((ColumnItemBean) its.get(2)).getEntry();
		assertEquals("L1", link.getTitle());
		assertEquals("/l.png", link.getImageUrl());
		assertEquals("/ad", ((Advertisement) link.getAds().get(0)).getUrl());
		AppEntry app = (AppEntry) ((ColumnItemBean) its.get(3)).getEntry();
		assertEquals("应用", app.getTitle());
		assertEquals("/a.apk", app.getDownloadUrl());
		// An app's description is read from its size element ("1M"), not from path.
		assertEquals("1M", app.getDescription());
		assertEquals("VodFragment", ((ActivityEntry) ((ColumnItemBean) its.get(4)).getEntry()).getPath());
		ContentItem html = (ContentItem) ((ColumnItemBean) its.get(5)).getEntry();
		// For html5page the id comes from b and the path from l.
		assertEquals("7", html.getId());
		assertEquals("1,2", html.getPath());

		// an item of an unknown type is left out; a page that is not XML gives no model at all
		root = (RootBean) XmlParser.getSections(url(String.format(page, "<i><t>X</t><c>other</c><m/></i>" + items))).get(0);
		// The prepended item of type "other" is dropped, so the count stays 6 rather than 7.
		assertEquals(6, ((ColumnBean) root.getColumns().get(0)).getItems().size());
		// Truncated XML gives null rather than an exception.
		assertNull(XmlParser.getSections(url("<r><os>")));
	}

	@Test
	public void listItemsAreAppendedAndCountIsTheCommentCount() throws Exception {
		List list = new ArrayList();
		list.add("old");
		// count sits beside is, not inside the item, yet it becomes the item's comment count.
		String xml = "<r><count>5</count><is><i><b>1</b><h>/n/1.html</h><m>摘要</m><t>标题</t><v>/v.mp4</v><p>/p.png</p><l>3,4</l></i></is></r>";
		// The items are appended to the list passed in and that same list is returned, so the new
		// item lands at index 1 after "old".
		assertSame(list, XmlParser.loadItems(list, url(xml)));
		ContentItem item = (ContentItem) list.get(1);
		assertEquals("标题", item.getTitle());
		assertEquals("摘要", item.getDescription());
		assertEquals("5", item.getCommentCount());
		assertEquals("/v.mp4", item.getVideoUrl());
		assertEquals("/p.png", item.getImageUrl());
		assertEquals("3,4", item.getPath());
		// without a count the row still shows a number
		ContentItem bare = (ContentItem) XmlParser.loadItems(null, url(xml.replace("<count>5</count>", ""))).get(0);
		// With a null list a new one is made, and a missing count yields "0" rather than null.
		assertEquals("0", bare.getCommentCount());
		// A page with no items gives null even when a list was passed in.
		assertNull(XmlParser.loadItems(list, url("<r/>")));
	}

	@Test
	public void moreItemsComeFromTheServerWithTheAdsAfterThem() throws Exception {
		StubServer.start();
		MoreEntry more = new MoreEntry();
		more.setUrl("/public/more/list_1.xml");
		ArrayList ads = new ArrayList();
		Advertisement ad = new Advertisement();
		ad.setTitle("广告");
		ad.setImage("/ad.png");
		ads.add(ad);
		more.setAdvertisements(ads);
		List items = XmlParser.getMoreItems(more);
		// Two list items from the server followed by the one advertisement, turned into a
		// ContentItem.
		assertEquals(3, items.size());
		assertEquals("更多新闻一", ((ContentItem) items.get(0)).getTitle());
		assertEquals("/public/news/32.html", ((ContentItem) items.get(1)).getUrl());
		assertEquals("广告", ((ContentItem) items.get(2)).getTitle());
		more.setUrl("/public/more/none.xml");
		// A path the stub server does not serve gives null.
		assertNull(XmlParser.getMoreItems(more));
	}

	@Test
	public void versionAndTime() throws Exception {
		String v = "<r><title>掌上法院</title><release>2.0</release><size>3M</size><link>/app.apk</link></r>";
		assertEquals("掌上法院@2.0@3M@/app.apk", XmlParser.getVersionInfo(url(v)));
		assertNull(XmlParser.getVersionInfo(url(v.replace("<size>3M</size>", ""))));
		// The colon in the time is replaced by a hyphen: "10:20" becomes "10-20".
		assertEquals("2014-05-06 10-20", XmlParser.getTime(url("<r><time>2014-05-06 10:20</time></r>")));
		assertNull(XmlParser.getTime(url("<r/>")));
	}

	@Test
	public void weatherDaysAreReadInGroupsOfSix() throws Exception {
		StringBuilder days = new StringBuilder();
		// Two days of six elements each, separated by newlines, give twelve elements that the
		// parser must split back into two WeatherEntry objects.
		for (int d = 1; d <= 2; d++)
			days.append("\n<date>周").append(d).append("</date>\n<dayPictureUrl>/d").append(d)
					.append(".png</dayPictureUrl>\n<nightPictureUrl>/n").append(d).append(".png</nightPictureUrl>\n<weather>晴")
					.append(d).append("</weather>\n<wind>风").append(d).append("</wind>\n<temperature>2").append(d).append("℃</temperature>");
		List list = XmlParser.getWeather(url("<r><results><weather_data>" + days + "\n</weather_data></results></r>"));
		assertEquals(2, list.size());
		WeatherEntry second = (WeatherEntry) list.get(1);
		assertEquals("周2", second.getDate());
		assertEquals("/d2.png", second.getDayUrl());
		assertEquals("/n2.png", second.getNightUrl());
		assertEquals("晴2", second.getWeather());
		assertEquals("风2", second.getWind());
		assertEquals("22℃", second.getTemperature());
		// A reply without weather_data gives null.
		assertNull(XmlParser.getWeather(url("<r><status>No result available</status></r>")));
	}

	@Test
	public void albumCategoriesSkipTheFirstAndImagesCarryThePageCount() throws Exception {
		List cats = XmlParser.getImageLibraries(url("<r><is><i><b>new</b><t>全部</t></i><i><b>2</b><t>风景</t></i></is></r>"));
		// The first category ("new", 全部) is skipped, so two entries give one.
		assertEquals(1, cats.size());
		assertEquals("2", ((AlbumItem) cats.get(0)).getId());
		assertEquals("风景", ((AlbumItem) cats.get(0)).getName());
		assertNull(XmlParser.getImageLibraries(url("<r/>")));

		// The inner i element is the image path; count is page-level and is copied into each image
		// as its page count.
		String xml = "<r><count>3</count><is><i><b>9</b><a>张三</a><o>4</o><i>/img/9.png</i><l>5,6</l><c>标题</c><k>2</k><d>2014-05-06 10:20:30</d></i></is></r>";
		ImageItem image = (ImageItem) XmlParser.getLibraryItems(url(xml)).get(0);
		// The relative path "/img/9.png" comes back joined to the parser's site base.
		assertEquals("http://www.court-portal.example/palmcity/img/9.png", image.getImagePath());
		assertEquals("3", image.getPageCount());
		assertEquals("4", image.getLikeCount());
		assertEquals("2", image.getCategoryId());
		assertEquals("标题", image.getTitle());
		assertEquals("2014-05-06 10:20:30", image.getTime());
		// Truncated XML gives null.
		assertNull(XmlParser.getLibraryItems(url("<r><count>")));
	}

	@Test
	public void featuresAndPhoneNumbers() throws Exception {
		FeatureEntry f = (FeatureEntry) XmlParser.getFeatures(
				url("<r><i><a>作者</a><o>来源</o><c>内容</c><l>/f.html</l></i></r>")).get(0);
		assertEquals("作者", f.getAuthor());
		assertEquals("来源", f.getOrigin());
		assertEquals("内容", f.getContent());
		assertEquals("/f.html", f.getPath());
		// Text that is not XML gives null here.
		assertNull(XmlParser.getFeatures(url("not xml")));

		// Each g element becomes a KeyValue, with n as the name and v as the number.
		List kv = XmlParser.getKeyValues(url("<r><items><g><n>法院</n><v>123</v></g><g><n>派出所</n><v>110</v></g></items></r>"));
		assertEquals(2, kv.size());
		assertEquals("派出所", ((KeyValue) kv.get(1)).getName());
		assertEquals("110", ((KeyValue) kv.get(1)).getNumber());
		// a page that is not XML fails as a missing one does
		for (String bad : new String[] { url("<r><items>"), new File(tmp.getRoot(), "none.xml").toURI().toString() })
			try {
				XmlParser.getKeyValues(bad);
				// Reached only if no IOException was thrown; a malformed page and a missing file
				// must both throw.
				fail();
			} catch (IOException expected) {
			}
	}
}
