/*
 * Declares string constants, each holding the lower camel-case spelling of its own field name; for
 * example, QUERY_BALANCE_AND_PROFIT_ACTION holds "queryBalanceAndProfitAction". The fields are
 * static but not final, so any assignment to one changes the value every later reader sees.
 */
package com.cmcc.wificity.mmoney.action;

/**
 * Final, so it cannot be subclassed; every member is static, so an instance would carry no state
 * of its own.
 */
public final class Actions {

	public static String QUERY_BALANCE_AND_PROFIT_ACTION = "queryBalanceAndProfitAction";
	public static String FINANCIAL_ACTION = "financialAction";
	public static String QUERY_USER_ACCT_INFO_ACTION = "queryUserAcctInfoAction";
	public static String FINANCE_TRUST_QUERY_ACTION = "financeTrustQueryAction";
	public static String FINANCE_HOLDS_QUERY_ACTION = "financeHoldsQueryAction";
	public static String FINANCE_SUCCESS_QUERY_ACTION = "financeSuccessQueryAction";
	public static String FINANCE_DIVIDEND_QUERY_ACTION = "financeDividendQueryAction";
	public static String FINANCE_BUY_ACTION = "financeBuyAction";
	public static String QUERY_CASH_FUND_BUY_HISTORY_ACTION = "queryCashFundBuyHistoryAction";
	public static String CASH_FUND_BUY_ACTION = "cashFundBuyAction";
	public static String CASH_FUND_SALE_ACTION = "cashFundSaleAction";
	public static String QUERY_ACCT_BALANCE_ACTION = "queryAcctBalanceAction";
	public static String RECHARGE_ACTION = "rechargeAction";
	public static String REMIT_ACTION = "remitAction";
	public static String RECHARGE_HISTORY_ACTION = "rechargeHistoryAction";
	public static String REMIT_HISTORY_ACTION = "remitHistoryAction";

	/**
	 * The ransom and cancel constants follow the same name-to-value pattern as those above.
	 */
	public static String FINANCE_RANSOM_ACTION = "financeRansomAction";
	public static String FINANCE_CANCEL_ACTION = "financeCancelAction";

	/**
	 * Each remaining constant keeps that pattern, so its value can be derived from its name by
	 * camel-casing it.
	 */
	public static String QUERY_CASH_FUND_SALE_HISTORY_ACTION = "queryCashFundSaleHistoryAction";

	public static String QUERY_CASH_PROFIT_HISTORY_ACTION = "queryCashProfitHistoryAction";

	public static String QUERY_CASH_TRANS_DETAIL_ACTION = "queryCashTransDetailAction";

	public static String FINANCIAL_ACCT_CREATE_ACTION = "financialAcctCreateAction"; // 账户创建
	public static String CASH_FUND_SIGN_ACTION = "cashFundSignAction";// 绑定已存在账户
	public static String MODIFY_BIND_ACCT_ACTION = "modifyBindAcctAction";// 修改绑定账户
	public static String FINANCIAL_ACTIVE_ACTION = "financialActiveAction";// 账户激活
	public static String WEL_PAGE_ACTION = "welPageAction";// 欢迎页面

}
