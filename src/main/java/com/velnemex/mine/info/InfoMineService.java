/*
 * Data for the customer-service page: the service staff, common questions, and a service line with
 * its icon.
 */
package com.velnemex.mine.info;

import java.util.List;

/**
 * 我的客服：客服、常见问题、客服电话（链接）及其图标
 */
public class InfoMineService {
    private List<InfoMineServiceListService> customer_service;
    private List<InfoMineServiceListProblem> problems;
    private String lines;
    private String lines_icon;

    public List<InfoMineServiceListService> getCustomer_service() {
        // Unlike the lazy lists elsewhere in this package, these getters return the field as it
        // is, so a missing list comes back null and callers must check for it.
        return customer_service;
    }

    public List<InfoMineServiceListProblem> getProblems() {
        return problems;
    }

    public String getLines() {
        return lines;
    }

    public String getLines_icon() {
        return lines_icon;
    }
}
