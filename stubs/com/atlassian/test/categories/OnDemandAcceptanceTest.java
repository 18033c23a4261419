// Stand-in for the outside JUnit category marker that tags acceptance tests run against live instances.
package com.atlassian.test.categories;

public interface OnDemandAcceptanceTest
{
}
