package com.garriro.lierjiao.bean;

/**
 * Universal-card claim result.
 */
public class FetchCommonCardTask {
}
