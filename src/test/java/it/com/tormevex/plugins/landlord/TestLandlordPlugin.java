/*
 * Acceptance tests that ask a running Jira and a running Confluence for their tenant over REST and
 * check the id each one reports. Each test reads a hostname and base URL from system properties
 * and sends a GET for JSON to the tenant path. It parses the body into TenantModel with Gson and
 * compares the id. A fresh HTTP client is made before each test and shut down after it. A missing
 * property, a non-200 status or a wrong id fails the test.
 */
package it.com.tormevex.plugins.landlord;

import com.atlassian.plugins.landlord.rest.TenantModel;
import com.atlassian.test.categories.OnDemandAcceptanceTest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;

import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.notNullValue;
import static org.junit.Assert.assertThat;

@Category(OnDemandAcceptanceTest.class)
public class TestLandlordPlugin
{
    /**
     * Appended straight to each base URL, so a base URL ending in a slash gives a double slash in
     * the request path.
     */
    private static final String PATH_TENANT = "/rest/landlord/1.0/tenant";

    /**
     * Made in setUp and released in tearDown, so no connections carry over between tests.
     */
    private HttpClient httpClient;

    private final Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    @Before
    public void setUp()
    {
        httpClient = new DefaultHttpClient();
    }


    @After
    public void tearDown()
    {
        httpClient.getConnectionManager().shutdown();
    }

    @Test
    public void isJiraTenanted() throws IOException, URISyntaxException
    {
        final String hostname = System.getProperty("http.jira.hostname");
        // Checked before use, so a missing property fails here with this message rather than later
        // while building or sending the request.
        assertThat("http.jira.hostname system property not defined", hostname, notNullValue());

        final String baseUrl = System.getProperty("http.jira.url");
        assertThat("http.jira.url system property not defined", baseUrl, notNullValue());

        final HttpGet get = new HttpGet(baseUrl + PATH_TENANT);
        get.setHeader("Accept", "application/json");
        final HttpResponse response = httpClient.execute(get);
        // The body is read only after this check, so an error response never reaches the JSON
        // parser.
        assertThat("call to " + get.getURI() + " failed", response.getStatusLine().getStatusCode(), is(200));

        final String responseJSON = EntityUtils.toString(response.getEntity());
        TenantModel tenantModel = gson.fromJson(responseJSON, TenantModel.class);
        // The message includes the raw JSON, so a mismatch shows exactly what the server returned.
        assertThat("expected response with id of '" + hostname + "' when invoking " + get.getURI() + ", got " + responseJSON, tenantModel.getId(), is(hostname));
    }

    @Test
    public void isConfluenceTenanted() throws IOException, URISyntaxException
    {
        final String hostname = System.getProperty("http.confluence.hostname");
        assertThat("http.confluence.hostname system property not defined", hostname, notNullValue());

        final String baseUrl = System.getProperty("http.confluence.url");
        assertThat("http.confluence.url system property not defined", baseUrl, notNullValue());

        final HttpGet get = new HttpGet(baseUrl + PATH_TENANT);
        get.setHeader("Accept", "application/json");
        final HttpResponse response = httpClient.execute(get);
        assertThat("call to " + get.getURI() + " failed", response.getStatusLine().getStatusCode(), is(200));

        final String responseJSON = EntityUtils.toString(response.getEntity());
        TenantModel tenantModel = gson.fromJson(responseJSON, TenantModel.class);
        // Confluence must report the fixed id 'system tenant'; its hostname property only has to
        // be present.
        assertThat("expected response with id of 'system tenant' when invoking " + get.getURI() + ", got " + responseJSON, tenantModel.getId(), is("system tenant"));
    }
}
