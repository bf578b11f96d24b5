/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.valrania.driver.bll;

class Placeholder {}
