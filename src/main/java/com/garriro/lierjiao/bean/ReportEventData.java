package com.garriro.lierjiao.bean;

/**
 * Answer to a behaviour upload.
 */
public class ReportEventData {
}
