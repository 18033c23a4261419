/*
 * Carries a tenant identifier, readable through its getter; no setter exists.
 */
package com.atlassian.plugins.landlord.rest;

public class TenantModel
{
    /**
     * Starts null; with no constructor or setter, only reflection can fill it.
     */
    private String id;

    public String getId()
    {
        return id;
    }
}
