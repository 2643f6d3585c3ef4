/*
 * Holds the one DyObject read from an answer, null until assigned.
 */
package app.open;

/**
 * The result read from an open-API answer bundle (AppUtils.fromBundle).
 */
public class OpenApiResult {

    public DyObject dyObject;
}
