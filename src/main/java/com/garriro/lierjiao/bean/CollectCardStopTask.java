package com.garriro.lierjiao.bean;

/**
 * Answer to stopping the collect task (not wrapped in BaseData).
 */
public class CollectCardStopTask {
}
