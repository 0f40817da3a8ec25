/*
 * Reasons a call can end, including busy, unanswered and differing versions.
 */
package com.brivaza.easesdk.IM.activity;

enum CallEndReason {
	CANCED,
	NORMAL,
	REFUESD,
	BEREFUESD,
	UNANSWERED, // 未接听
	OFFLINE,
	NORESPONSE,
	BUSY, // 忙
	VERSION_NOT_SAME, // 双方版本不一样
}
