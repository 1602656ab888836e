/*
 * Stand-in for the Baidu map SDK (not the real one): a result type the app receives but does not read (this stand-in never sends one).
 */
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
