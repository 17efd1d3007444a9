/*
 * Endpoint URLs formed by appending "api/" and a path segment to ApiUrls.BASE; in every constant
 * here the segment spells out the constant's own name.
 */
package com.meldavel.yunyisheng.d;

public class ApiConfig {
	public static final String DELETE_DOCTOR_URL = ApiUrls.BASE + "api/DELETE_DOCTOR_URL";
	public static final String HC_CHAT_LIST_URL = ApiUrls.BASE + "api/HC_CHAT_LIST_URL";
	public static final String HC_DOCTOR_DETAIL_URL = ApiUrls.BASE + "api/HC_DOCTOR_DETAIL_URL";
	public static final String HC_DOCTOR_LIST_URL = ApiUrls.BASE + "api/HC_DOCTOR_LIST_URL";
	public static final String HC_ORDER_URL = ApiUrls.BASE + "api/HC_ORDER_URL";
	public static final String MY_DOCTORS_URL = ApiUrls.BASE + "api/MY_DOCTORS_URL";
	public static final String MY_HEALTH_CASES_URL = ApiUrls.BASE + "api/MY_HEALTH_CASES_URL";
	public static final String RECOMMEND_INFO_URL = ApiUrls.BASE + "api/RECOMMEND_INFO_URL";
	public static final String SUBMIT_HC_QUESTIONNAIRE = ApiUrls.BASE + "api/SUBMIT_HC_QUESTIONNAIRE";
}
