/*
 * Feeds bodies to JsonPageParser.fetchPageResult through temporary files addressed by file: URIs.
 * The tests check how page fields and each result's casePlan map onto PageResult and CasePlan, and
 * that a missing file fails with IOException.
 */
package com.elbetro.zsgf.util;

import static org.junit.Assert.*;

import com.elbetro.zsgf.bean.CasePlan;
import com.elbetro.zsgf.bean.PageResult;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonPageParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The body is written as UTF-8 so the Chinese names survive the round trip; TemporaryFolder
	 * removes the files after each test.
	 */
	private String url(String body) throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), body.getBytes("UTF-8"));
		return f.toURI().toString();
	}

	@Test
	public void pageOfCasePlans() throws Exception {
		// Fields not asserted, such as extra and id, must not stop parsing, and vodAccessUrl is
		// kept as the raw string, brackets included.
		PageResult page = JsonPageParser.fetchPageResult(url("{\"code\":0,\"data\":{\"pageSize\":5,\"totalCount\":7,\"extra\":[1],"
				+ "\"totalPageCount\":2,\"results\":[{\"casePlan\":{\"caseName\":\"张某盗窃案\",\"courtRoomName\":\"第一法庭\","
				+ "\"planStartTime\":\"2014-05-06 09:00\",\"pubAccessUrl\":\"/live/1.flv\",\"id\":3,\"vodAccessUrl\":\"[/vod/1.mp4]\"}}]}}"));
		assertEquals(5, page.getPageSize());
		assertEquals(7, page.getTotalCount());
		assertEquals(2, page.getTotalPageCount());
		CasePlan plan = page.getCasePlans().get(0);
		assertEquals("张某盗窃案", plan.getCaseName());
		assertEquals("第一法庭", plan.getRoomName());
		assertEquals("2014-05-06 09:00", plan.getStartTime());
		assertEquals("/live/1.flv", plan.getPubAccessUrl());
		assertEquals("[/vod/1.mp4]", plan.getVodAccessUrl());
		// no data object: no page; a page without results: no list
		assertNull(JsonPageParser.fetchPageResult(url("{\"code\":1}")));
		// Data without results yields a page whose plan list is null, not empty.
		assertNull(JsonPageParser.fetchPageResult(url("{\"data\":{\"pageSize\":5}}")).getCasePlans());
	}

	@Test(expected = java.io.IOException.class)
	public void unreachablePageThrows() throws Exception {
		// The URI names a file that is never created, so opening it must throw.
		JsonPageParser.fetchPageResult(new File(tmp.getRoot(), "none.json").toURI().toString());
	}
}
