/*
 * Server status codes kept as strings, so they are compared with equals, not as numbers.
 */
package org.galnotia.picearn.utils;

public class ErrorCodeUtils {

    public static final String INSERT_SUCCESS="200";
    public static final String INSERT_FAIL="300";
    public static final String USER_EXIST="100";
    public static final String FILE_NOT_ATTACHED="400";
    public static final String FILE_SIZE_EXCEED="500";

}
