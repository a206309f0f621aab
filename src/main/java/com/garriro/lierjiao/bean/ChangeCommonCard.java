package com.garriro.lierjiao.bean;

/**
 * A universal card changed into a piece.
 */
public class ChangeCommonCard {
}
