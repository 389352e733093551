/*
 * Declares a class with no fields or methods of its own.
 */
package com.ellalix.license.biz;

public class RandomQuestionBiz {
}
