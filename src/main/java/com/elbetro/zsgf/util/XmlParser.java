/*
 * Fetches XML documents from the portal over HTTP and turns them into the app's bean objects using
 * JDOM. Every public method follows one pattern: open a URLConnection with a five-second connect
 * timeout, build a non-validating JDOM Document from the stream, close the stream, then walk named
 * child elements, many of them single-letter tags, into ContentItem, WeatherEntry, RootBean and
 * similar beans. The methods share no state and can be called in any order. All but getKeyValues
 * catch every exception, log it under the ParseXMLUtil tag and return null, so null means failure
 * while an empty list means the document had no entries.
 */
package com.elbetro.zsgf.util;

import android.util.Log;

import com.elbetro.zsgf.bean.Advertisement;
import com.elbetro.zsgf.bean.ActivityEntry;
import com.elbetro.zsgf.bean.AlbumItem;
import com.elbetro.zsgf.bean.AppEntry;
import com.elbetro.zsgf.bean.ColumnBean;
import com.elbetro.zsgf.bean.ColumnBlock;
import com.elbetro.zsgf.bean.ColumnItemBean;
import com.elbetro.zsgf.bean.Column;
import com.elbetro.zsgf.bean.ContentItem;
import com.elbetro.zsgf.bean.FeatureEntry;
import com.elbetro.zsgf.bean.ImageItem;
import com.elbetro.zsgf.bean.KeyValue;
import com.elbetro.zsgf.bean.LinkEntry;
import com.elbetro.zsgf.bean.MoreEntry;
import com.elbetro.zsgf.bean.RootBean;
import com.elbetro.zsgf.bean.WeatherEntry;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * 使用JDOM解析服务端返回的XML数据
 */
public final class XmlParser {

	
	/**
	 * 解析返回的时间
	 */
	
	public static String getTime(String url) {
		
		// Stays null on any failure; a root without a <time> child makes getChildText return null,
		// the replace call then throws, and the catch returns null.
		String time = null;
		try {
			
			URL mUrl = new URL(url);
			URLConnection conn = mUrl.openConnection();
			// 设置5秒钟连接超时
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			InputStream is = conn.getInputStream();
			SAXBuilder parser = new SAXBuilder(false);
			Document doc = parser.build(is);
			is.close();
			// 根节点
			Element root = doc.getRootElement();
			// Colons become dashes, so "12:30" is returned as "12-30".
			time=root.getChildText("time").replace(":", "-");
			
		} catch (Exception e) {
			Log.e("ParseXMLUtil", e.getMessage());
		}
		return time;
		
	}

	/**
	 * 解析栏目列表的News
	 */
	@SuppressWarnings("unchecked")
	public static List getMoreItems(MoreEntry more) {

		ArrayList<ContentItem> items;
		List<Element> itemElements;

		try {
			// The MoreEntry holds a path relative to the fixed portal base, which is prepended
			// here.
			String url = "http://www.court-portal.example/palmcity" + more.getUrl();
			URL mUrl = new URL(url);
			URLConnection conn = mUrl.openConnection();
			// 设置5秒钟连接超时
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			InputStream is = conn.getInputStream();
			SAXBuilder parser = new SAXBuilder(false);
			Document doc = parser.build(is);
			is.close();
			// 根节点
			Element root = doc.getRootElement();
			// Items are direct <i> children of the root, unlike loadItems, which looks under an
			// <is> element.
			itemElements = root.getChildren("i");
			items = new ArrayList<ContentItem>();

			for (int i = 0; i < itemElements.size(); i++) {
				Element item = itemElements.get(i);

				ContentItem contentitem = new ContentItem();
				// Each single-letter child maps to one field: b id, h url, m summary, s type, t
				// title, p picture, d date; a missing child leaves that field null.
				contentitem.setId(item.getChildText("b"));

				contentitem.setUrl(item.getChildText("h"));

				contentitem.setSummary(item.getChildText("m"));

				contentitem.setType(item.getChildText("s"));

				contentitem.setTitle(item.getChildText("t"));

				contentitem.setPicture(item.getChildText("p"));

				contentitem.setDate(item.getChildText("d"));

				items.add(contentitem);

			}

			// Advertisements are appended after all news items, so they follow them in the list;
			// each ad stores its image URL in the item's url field and sets only title, type and
			// url.
			for (int i = 0; i < more.getAdvertisements().size(); i++) {
				ContentItem ad = new ContentItem();
				ad.setTitle(((Advertisement) more.getAdvertisements().get(i)).getTitle());
				ad.setType(((Advertisement) more.getAdvertisements().get(i)).getType());
				ad.setUrl(((Advertisement) more.getAdvertisements().get(i)).getImageUrl());
				items.add(ad);
			}
			return items;
		} catch (Exception e) {
			Log.e("ParseXMLUtil", e.getMessage());
		}
		return null;
	}

	/**
	 * 栏目解析器
	 */
	@SuppressWarnings("unchecked")
	public static List loadItems(List contentitems, String xmlURL) {
		SAXBuilder parser;
		List<Element> itemElements;

		// When the caller passes a list the parsed items are appended to it, so successive pages
		// can accumulate in one list; otherwise a new list is created.
		if (contentitems == null) {
			contentitems = new ArrayList<ContentItem>();
		}

		try {
			URL url = new URL(xmlURL);
			URLConnection conn = url.openConnection();
			// 设置5秒钟连接超时
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			InputStream is = conn.getInputStream();
			parser = new SAXBuilder(false);
			Document doc = parser.build(is);
			is.close();
			// 根节点
			Element root = doc.getRootElement();

			// is节点
			Element is1 = root.getChild("is");
			// 全部的文章　个数
			String count = root.getChildText("count");

			// The total article count is read from the root and copied onto every item, but only
			// when the <count> element exists.
			itemElements = is1.getChildren("i");
			for (int i = 0; i < itemElements.size(); i++) {
				Element item = itemElements.get(i);

				ContentItem contentitem = new ContentItem();
				if (count != null) {
					contentitem.setCount(count);
				}
				contentitem.setId(item.getChildText("b"));

				contentitem.setUrl(item.getChildText("h"));

				contentitem.setSummary(item.getChildText("m"));

				contentitem.setAuthor(item.getChildText("a"));

				contentitem.setTitle(item.getChildText("t"));

				contentitem.setOrigin(item.getChildText("o"));

				contentitem.setSource(item.getChildText("s"));

				// Here type comes from the "i" child and "s" holds the source, whereas
				// getMoreItems reads type from "s".
				contentitem.setType(item.getChildText("i"));

				contentitem.setVideo(item.getChildText("v"));

				contentitem.setPath(item.getChildText("l"));

				contentitem.setContent(item.getChildText("c"));

				contentitem.setPicture(item.getChildText("p"));

				contentitem.setDate(item.getChildText("d"));

				contentitems.add(contentitem);

			}
		} catch (Exception e) {

			Log.e("ParseXMLUtil", e.getMessage());
			// Returns null even when the caller supplied a list, and any items appended before the
			// failure stay in that caller's list.
			contentitems = null;
		}
		return contentitems;
	}

	/**
	 * 自动升级解析器
	 */
	public static String getVersionInfo(String xmlURL) {
		SAXBuilder parser;

		String abstracts = null;
		try {
			URL url = new URL(xmlURL);
			URLConnection conn = url.openConnection();
			// 设置5秒钟连接超时
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			InputStream is = conn.getInputStream();
			parser = new SAXBuilder(false);
			Document doc = parser.build(is);
			is.close();
			// 根节点
			Element root = doc.getRootElement();

			// Each of title, release, size and link must exist; a missing one makes getChild
			// return null, the following getValue throws, and the method returns null.
			Element title1 = root.getChild("title");
			String title = title1.getValue();
			title = title + "@";

			Element release1 = root.getChild("release");
			String release = release1.getValue();
			// The four values are joined with "@", so title T, release R, size S and link L give
			// "T@R@S@L"; a value that itself contains "@" makes the pieces ambiguous when split.
			abstracts = title + release;
			abstracts = abstracts + "@";

			Element size1 = root.getChild("size");
			String size = size1.getValue();
			abstracts = abstracts + size;
			abstracts = abstracts + "@";

			Element link1 = root.getChild("link");
			String link = link1.getValue();
			abstracts = abstracts + link;

		} catch (Exception e) {
			Log.e("ParseXMLUtil", e.getMessage());
			abstracts = null;
		}
		return abstracts;
	}

	/**
	 * 天气解析器
	 */
	public static List getWeather(String xmlURL) {
		SAXBuilder parser;

		// 定义一个存放所有天气信息的list
		List<WeatherEntry> weatherlists = new ArrayList<WeatherEntry>();

		try {

			URL url = new URL(xmlURL);
			URLConnection conn = url.openConnection();
			// 设置5秒钟连接超时
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			InputStream is = conn.getInputStream();
			parser = new SAXBuilder(false);
			Document doc = parser.build(is);
			is.close();

			// 根节点
			Element root = doc.getRootElement();

			// 找到results节点
			Element results = root.getChild("results");

			// 找到所有的weather_data节点
			Element weather_data = results.getChild("weather_data");

			// The loop reads only odd content positions, expecting whitespace text nodes between
			// elements. With six elements and surrounding whitespace there are 13 nodes, count is
			// 11, i runs 0 to 10 and reads positions 1 to 11, the six elements.
			int count = weather_data.getContentSize() - 2;

			int c = 1;
			WeatherEntry weatherEntry = null;

			// 每次跳过一个节点（元素之间的文本节点）
			for (int i = 0; i < count; i += 2) {
				// A <date> element starts a new entry; JDOM renders an element named date as this
				// string.
				if (weather_data.getContent(i + 1).toString()
						.equals("[Element: <date/>]")) {
					weatherEntry = new WeatherEntry();
				}
				

				// c counts position, not element names, so the six fields must arrive in the order
				// date, day picture, night picture, weather, wind, temperature.
				switch (c) {
				case 1:
					
					weatherEntry.setDate(weather_data
							.getContent(i + 1).getValue());
					
					break;
				case 2:
					
					weatherEntry.setDayPictureUrl(weather_data
							.getContent(i + 1).getValue());
					
					break;
				case 3:
					
					weatherEntry.setNightPictureUrl(weather_data
							.getContent(i + 1).getValue());
					
					break;
				case 4:
					
					weatherEntry.setWeather(weather_data
							.getContent(i + 1).getValue());
					
					break;
				case 5:

					weatherEntry.setWind(weather_data
							.getContent(i + 1).getValue());
					
					break;
				case 6:
					
					weatherEntry.setTemperature(weather_data
							.getContent(i + 1).getValue());
					
					// Setting c to 0 lets the c++ below restart at 1, and an entry is added only
					// after its sixth field, temperature.
					c = 0;
					weatherlists.add(weatherEntry);
					break;

				}
				c++;

			}

			return weatherlists;
		} catch (Exception e) {
			Log.e("ParseXMLUtil", e.getMessage());
			return null;
		}
	}

	/**
	 * 解析页面模型XML
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList getSections(String xmlUrl) {
		// Expected layout: root/os/o is a section with t, fi and bc; its ds/d children are columns
		// with a title; each column's is/i children are items with a title t, a type c and a
		// payload element m.
		try {
			// 打开页面model连接
			URL url = new URL(xmlUrl);
			URLConnection conn = url.openConnection();
			conn.setDoInput(true);
			// 设置5秒钟连接超时
			conn.setConnectTimeout(5000);
			// 获得文件内容流
			InputStream is = conn.getInputStream();
			// 构建解析器
			SAXBuilder builder = new SAXBuilder(false);
			// 获得文档对象
			Document doc = builder.build(is);
			is.close();
			// 获得跟元素
			Element root = doc.getRootElement();
			// 获得索引列表
			Element sectionsElement = root.getChild("os");
			// 获得所有o结点，即操作参数(modles列表)
			List sections = sectionsElement.getChildren("o");
			// 用于存放所有section的列表
			ArrayList<RootBean> sectionArrayList = new ArrayList<RootBean>();
			// 循环处理每个节点
			for (int i = 0; i < sections.size(); i++) {
				// 获得某一段o
				Element section = (Element) sections.get(i);
				// 获得标号
				String t = section.getChildText("t");
				// 获得图像地址
				String fi = section.getChildText("fi");
				// 获得背景图地址
				String bc = section.getChildText("bc");
				// 用来存放root对象的引用
				RootBean sectionObject = new RootBean();
				sectionObject.setTitle(t);
				sectionObject.setImage(fi);
				sectionObject.setBackground(bc);

				// 获得ds
				Element ds = section.getChild("ds");

				// 获得所有的d,即每一行,是一个colmun
				List ds_ds = ds.getChildren("d");
				// 存放所有的colmun
				ArrayList<ColumnBean> columnArrayList = new ArrayList<ColumnBean>();
				// Each <d> becomes one ColumnBean in document order.
				for (int j = 0; j < ds_ds.size(); j++) {
					// 获得某一行,即d
					ColumnBean columnBean = new ColumnBean();
					Element d_ds_d = (Element) ds_ds.get(j);
					String columnTitle = d_ds_d.getChildText("t");
					columnBean.setTitle(columnTitle);

					// 获得上面某一行的is
					Element isElement = d_ds_d.getChild("is");
					List columnItemBeanslist = isElement.getChildren("i");
					// 用于，存放所有的每一个column里面的
					ArrayList<ColumnItemBean> columnItemBeans = new ArrayList<ColumnItemBean>();
					for (int k = 0; k < columnItemBeanslist.size(); k++) {
						ColumnItemBean columnItemBean = new ColumnItemBean();
						Element columnItemBeansElement = (Element) columnItemBeanslist
								.get(k);
						// 获得标题
						String itemTitle = columnItemBeansElement.getChildText("t");
						// The type is trimmed before comparison; an item without a <c> child makes
						// trim throw, and the whole method returns null.
						String type = columnItemBeansElement.getChildText("c")
								.trim();
						columnItemBean.setTitle(itemTitle);
						columnItemBean.setType(type);

						// 获得m
						Element m = columnItemBeansElement.getChild("m");
						// The placeholder is replaced in each recognised branch; an unrecognised
						// type hits continue, so that item is neither given an entry nor added to
						// the column.
						Object entry = new Object();
						// The three list-style types share one MoreEntry shape: a url for fetching
						// more items plus the advertisements.
						if (type.equalsIgnoreCase("singletextlist")
								|| type.equalsIgnoreCase("singleimagetextlist")||type.equalsIgnoreCase("carousel")) {
							MoreEntry moreEntry = new MoreEntry();
							
							// 获得m中的url
							String url1 = m.getChildText("url");
							moreEntry.setUrl(url1);

							ArrayList<Advertisement> advertisements = new ArrayList<Advertisement>();
							// 获得m中的ad list,广告
							List ad1 = m.getChildren("ad");

							// JDOM returns an empty list when there are no <ad> children, so the
							// loop then runs zero times and the entry gets an empty advertisement
							// list.
							if (ad1 != null) {
								// 循环处理每一个元素,存放每一个
								for (int l = 0; l < ad1.size(); l++) {
									Element ad = (Element) ad1.get(l);
									String adType = ad.getChildText("type");
									String adTitle = ad.getChildText("title");
									String adImage = ad.getChildText("image");
									String adUrl = ad.getChildText("url");

									Advertisement advertisement = new Advertisement();
									advertisement.setTitle(adTitle);
									advertisement.setType(adType);
									advertisement.setImage(adImage);
									advertisement.setUrl(adUrl);
									advertisements.add(advertisement);
								}
							}
							moreEntry.setAdvertisements(advertisements);
							entry = moreEntry;
						} else if (type.equalsIgnoreCase("multtextlist")
								|| type.equalsIgnoreCase("multimagetextlist")) {

							// Multi-column types collect one Column per <column> element, each
							// with a title and url, plus the advertisements.
							ColumnBlock columnBlock = new ColumnBlock();

							// 获得m中有多个column分类的内容
							List column1 = m.getChildren("column");
							ArrayList<Column> columns = new ArrayList<Column>();
							if (column1 != null) {
								for (int mm = 0; mm < column1.size(); mm++) {
									Element column2 = (Element) column1.get(mm);

									String title = column2.getChildText("title");
									String columnUrl = column2.getChildText("url");
									Column gcolumn = new Column();
									gcolumn.setTitle(title);
									gcolumn.setUrl(columnUrl);
									columns.add(gcolumn);
								}
							}

							ArrayList<Advertisement> advertisements = new ArrayList<Advertisement>();
							// 获得m中的ad list,广告
							List ad3 = m.getChildren("ad");

							if (ad3 != null) {
								// 循环处理每一个元素,存放每一个
								for (int nn = 0; nn < ad3.size(); nn++) {
									Element ad4 = (Element) ad3.get(nn);
									String adType1 = ad4.getChildText("type");
									String adTitle1 = ad4.getChildText("title");
									String adImage1 = ad4.getChildText("image");
									String adUrl1 = ad4.getChildText("url");

									Advertisement advertisement = new Advertisement();
									advertisement.setTitle(adTitle1);
									advertisement.setType(adType1);
									advertisement.setImage(adImage1);
									advertisement.setUrl(adUrl1);
									advertisements.add(advertisement);
								}
							}
							columnBlock.setColumns(columns);
							columnBlock.setAdvertisements(advertisements);
							entry = columnBlock;

						} else if (type.equalsIgnoreCase("imagelink")
								|| type.equalsIgnoreCase("textlink")) {
							// All <link> elements write into the same LinkEntry, so it ends up
							// holding the values of the last link in document order.
							LinkEntry textlinkEntry = new LinkEntry();

							// 获得m中的link列表，外部链接
							List links = m.getChildren("link");

							if (links != null) {
								// 循环处理每一个元素
								for (int o = 0; o < links.size(); o++) {
									Element link3 = (Element) links.get(o);
									String linkType = link3
											.getChildText("type");
									String linkTitle = link3
											.getChildText("title");
									String linkImage = link3
											.getChildText("image");
									String linkUrl = link3.getChildText("url");

									textlinkEntry.setTitle(linkTitle);
									textlinkEntry.setType(linkType);
									textlinkEntry.setImage(linkImage);
									textlinkEntry.setUrl(linkUrl);

								}
							}

							ArrayList<Advertisement> advertisements = new ArrayList<Advertisement>();

							// 获得m中的ad list,广告
							List ad5 = m.getChildren("ad");
							if (ad5 != null) {
								// 循环处理每一个元素,存放每一个
								for (int p = 0; p < ad5.size(); p++) {
									Element ad6 = (Element) ad5.get(p);
									String adType2 = ad6.getChildText("type");
									String adTitle2 = ad6.getChildText("title");
									String adImage2 = ad6.getChildText("image");
									String adUrl2 = ad6.getChildText("url");
									Advertisement advertisement = new Advertisement();
									advertisement.setTitle(adTitle2);
									advertisement.setType(adType2);
									advertisement.setImage(adImage2);
									advertisement.setUrl(adUrl2);

									advertisements.add(advertisement);
								}
							}
							textlinkEntry.setAdvertisements(advertisements);

							entry = textlinkEntry;
						} else if (type.equalsIgnoreCase("imageapp")
								|| type.equalsIgnoreCase("textapp")) {

							// As with links, each <app> overwrites the same AppEntry, which keeps
							// the last app's six fields.
							AppEntry appEntry = new AppEntry();
							List app1 = m.getChildren("app");
							if (app1 != null) {
								for (int q = 0; q < app1.size(); q++) {
									Element app3 = (Element) app1.get(q);
									String appType = app3.getChildText("type");
									String appTitle = app3.getChildText("title");
									String appImage = app3.getChildText("image");
									String appUrl = app3.getChildText("url");
									String appPath = app3.getChildText("path");
									String appSize = app3.getChildText("size");

									appEntry.setTitle(appTitle);
									appEntry.setType(appType);
									appEntry.setImage(appImage);
									appEntry.setUrl(appUrl);
									appEntry.setPath(appPath);
									appEntry.setSize(appSize);

								}

							}

							entry = appEntry;

						} else if (type.equalsIgnoreCase("activity")) {
							// An activity item carries only a path from its payload.
							ActivityEntry activityEntry = new ActivityEntry();

							String path = m.getChildText("path");
							activityEntry.setPath(path);
							entry = activityEntry;
						} else if (type.equalsIgnoreCase("html5page")) {

							// An html5page payload's single <page> maps to a ContentItem: url, b
							// id, t title, m summary, p picture, d date, l path.
							Element page = m.getChild("page");

							String p_url = page.getChildText("url");
							String p_b = page.getChildText("b");
							String p_title = page.getChildText("t");
							String p_h = page.getChildText("m");
							String p_p = page.getChildText("p");
							String p_d = page.getChildText("d");
							String p_path = page.getChildText("l");

							ContentItem html = new ContentItem();
							html.setUrl(p_url);
							html.setId(p_b);
							html.setTitle(p_title);
							html.setSummary(p_h);
							html.setPicture(p_p);
							html.setDate(p_d);
							html.setPath(p_path);

							ArrayList<Advertisement> advertisements = new ArrayList<Advertisement>();
							List page_ad = m.getChildren("ad");

							// 循环处理每一个元素,存放每一个
							if (page_ad != null) {
								for (int l = 0; l < page_ad.size(); l++) {
									Element ad = (Element) page_ad.get(l);
									String adType = ad.getChildText("type");
									String adTitle = ad.getChildText("title");
									String adImage = ad.getChildText("image");
									String adUrl = ad.getChildText("url");

									Advertisement advertisement = new Advertisement();
									advertisement.setTitle(adTitle);
									advertisement.setType(adType);
									advertisement.setImage(adImage);
									advertisement.setUrl(adUrl);
									advertisements.add(advertisement);
								}
							}
							html.setAdvertisements(advertisements);

							entry = html;
						} else {
							//未知类型
							continue;
						}
						
						// Reached only by recognised types, since unknown ones leave the loop
						// early.
						columnItemBean.setEntry(entry);
						columnItemBeans.add(columnItemBean);
					}
					columnBean.setItems(columnItemBeans);
					columnArrayList.add(columnBean);
				}
				// 将获取的所有column的Bean赋值
				sectionObject.setColumns(columnArrayList);
				// 一个section的id代码段结束，将sectionObject添加到arrayList集合中
				sectionArrayList.add(sectionObject);
			}
			// Sections are returned in the order their <o> elements appear.
			return sectionArrayList;
		} catch (Exception e) {
			Log.e("ParseXMLUtil", e.getMessage());
			return null;

		}
	}

	// 这个地方是获取当前树叶的图片集的所有一级的列表的解析器
	@SuppressWarnings("unchecked")
	public static List getImageLibraries(String url) {

		SAXBuilder parser;
		List<Element> fulllist;

		try {
			URL Imageurl = new URL(url);
			URLConnection conn = Imageurl.openConnection();
			// 设置5秒钟连接超时
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			InputStream is = conn.getInputStream();

			parser = new SAXBuilder(false);
			Document doc = parser.build(is);
			is.close();

			Element root = doc.getRootElement();
			Element is1 = root.getChild("is");
			// Albums are the <i> children of the root's <is> element.
			fulllist = is1.getChildren("i");

			List<AlbumItem> albums = new ArrayList<AlbumItem>();

			for (int i = 0; i < fulllist.size(); i++) {
				Element item = fulllist.get(i);

				AlbumItem albumItem = new AlbumItem();
				albumItem.setId(item.getChildText("b"));

				albumItem.setPicture(item.getChildText("p"));

				albumItem.setTitle(item.getChildText("t"));

				// The list URL is built from the album id, so id 7 gives the imagelib path ending
				// in "7/list_1.xml".
				albumItem.setListUrl("http://www.court-portal.example/palmcity/public/imagelib/"
						+ albumItem.getId() + "/list_1.xml");

				// The first <i> element is never added, so three album elements yield a list of
				// two.
				if (i != 0) {
					albums.add(albumItem);
				}

			}
			return albums;
		} catch (Exception e) {
			Log.e("ParseXMLUtil", e.getMessage());

		}
		return null;
	}
	
	/**
	 * 加载图片集的数据从xml文件模型
	 */
	@SuppressWarnings("unchecked")
	public static List getLibraryItems(String LibraryPath) {
		SAXBuilder parser;
		List<Element> lists;
		String count;
		ArrayList<ImageItem> libraryitems;

		try {
			URL url = new URL(LibraryPath);
			URLConnection conn = url.openConnection();
			// 设置5秒钟连接超时
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);

			InputStream is = conn.getInputStream();
			parser = new SAXBuilder(false);
			Document doc = parser.build(is);
			is.close();
			// 根节点
			Element root = doc.getRootElement();

			// is1节点
			Element is1 = root.getChild("is");

			// 图集的的总个数
			count = root.getChildText("count");

			// 取出图片的列表
			lists = is1.getChildren("i");
			libraryitems = new ArrayList<ImageItem>();
			for (int i = 0; i < lists.size(); i++) {
				Element item = lists.get(i);

				ImageItem libraryitem = new ImageItem();
				libraryitem.setId(item.getChildText("b"));
				libraryitem.setAuthor(item.getChildText("a"));
				libraryitem.setOrigin(item.getChildText("o"));
				// The image path from the "i" child is prefixed with the fixed portal base to form
				// an absolute URL.
				libraryitem
						.setImageUrl("http://www.court-portal.example/palmcity"
								+ item.getChildText("i"));
				libraryitem.setPath(item.getChildText("l"));
				libraryitem.setContent(item.getChildText("c"));
				libraryitem.setKeyword(item.getChildText("k"));
				libraryitem.setDate(item.getChildText("d"));
				// Every item receives the same root count, which is null when the <count> element
				// is absent.
				libraryitem.setCount(count);

				libraryitems.add(libraryitem);
			}
		} catch (Exception e) {
			Log.e("ParseXMLUtil", e.getMessage());
			// Returns null on any failure; on success the list may be empty.
			libraryitems = null;
		}
		return libraryitems;

	}
	
	/**
	 * Reads direct <i> children of the root into FeatureEntry objects with only author, origin,
	 * content and path set; returns null on failure.
	 */
	@SuppressWarnings("unchecked")
	public static List getFeatures(String xmlURL) {
		SAXBuilder parser;

		List<Element> fulllist;
		List<FeatureEntry> featureEntries;
		try {
			URL url = new URL(xmlURL);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setDoInput(true);
			InputStream is = conn.getInputStream();
			parser = new SAXBuilder(false);
			Document doc = parser.build(is);
			is.close();

			Element root = doc.getRootElement();

			fulllist = root.getChildren("i");

			featureEntries = new ArrayList<FeatureEntry>();
			for (int i = 0; i < fulllist.size(); i++) {
				Element item = fulllist.get(i);
				FeatureEntry featureEntry = new FeatureEntry();

				featureEntry.setAuthor(item.getChildText("a"));

				featureEntry.setOrigin(item.getChildText("o"));

				featureEntry.setContent(item.getChildText("c"));

				featureEntry.setPath(item.getChildText("l"));

				featureEntries.add(featureEntry);
			}
			return featureEntries;
		} catch (Exception e) {
			Log.e("ParseXMLUtil", e.getMessage());

		}
		return null;
	}
	
	/**
	 * Unlike the other methods this one throws: network errors propagate as IOException and parse
	 * errors are wrapped into one.
	 */
	@SuppressWarnings("unchecked")
	public static List getKeyValues(String url) throws IOException {
		// 打开页面model连接
		URL urll = new URL(url);
		URLConnection conn = urll.openConnection();
		// 设置5秒钟连接超时
		conn.setConnectTimeout(5000);
		conn.setDoInput(true);

		InputStream inputStream = conn.getInputStream();
		SAXBuilder parser = new SAXBuilder(false);
		Document doc;
		try {
			doc = parser.build(inputStream);
			inputStream.close();

			Element root = doc.getRootElement();
			// 获得items列表
			List listAbs = root.getChildren("items");
			List<KeyValue> keyValues = new ArrayList<KeyValue>();
			for (int i = 0; i < listAbs.size(); i++) {
				Element item = (Element) listAbs.get(i);
				// Each child of every <items> element is a pair whose first child element gives
				// the key and second gives the value, so <e><k>A</k><v>B</v></e> yields key A,
				// value B.
				List groups = item.getChildren();
				for (int j = 0; j < groups.size(); j++) {
					Element element = (Element) groups.get(j);
					List groups2 = element.getChildren();
					KeyValue keyValue = new KeyValue();
					keyValue.setKey(((Element) groups2.get(0)).getValue());
					// A pair with fewer than two child elements throws IndexOutOfBoundsException
					// here, which is not caught and reaches the caller.
					keyValue.setValue(((Element) groups2.get(1)).getValue());
					keyValues.add(keyValue);
				}
			}
			return keyValues;
		} catch (JDOMException e) {
			// Only the JDOM message is carried over; the original exception is not attached as the
			// cause.
			throw new IOException(e.getMessage());
		}
	}
}
