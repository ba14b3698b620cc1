package com.norrivel.pojo;

/**
 * Answer of the API server's user/auth call; none of its fields is read.
 */
public class AuthPojo {
}
