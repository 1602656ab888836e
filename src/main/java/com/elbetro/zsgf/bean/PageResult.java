/*
 * Page summary fixed at construction. The plan list is kept by reference, so later changes to that
 * list show through getCasePlans.
 */
package com.elbetro.zsgf.bean;

import java.util.List;

/**
 * 庭审排期的一页
 */
public class PageResult {

	private int pageSize;
	private int totalCount;
	private List<CasePlan> plans;
	private int totalPageCount;

	public PageResult(int pageSize, int totalCount, List<CasePlan> plans,
			int totalPageCount) {
		this.pageSize = pageSize;
		this.totalCount = totalCount;
		this.plans = plans;
		this.totalPageCount = totalPageCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public List<CasePlan> getCasePlans() {
		return plans;
	}

	public int getTotalPageCount() {
		return totalPageCount;
	}
}
