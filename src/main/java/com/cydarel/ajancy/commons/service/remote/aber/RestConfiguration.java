/*
 * Holds the REST base URL and the list of classes registered as JSON API resources for AberApi's
 * converter.
 */
package com.cydarel.ajancy.commons.service.remote.aber;

public class RestConfiguration {
    private String PRIMARY_SERVER = "https://api.service-one.example/";

    /**
     * Read once per instance from the ajancy.api.url system property, falling back to a built-in
     * default when the property is unset.
     */
    private final String SECONDARY_SERVER = System.getProperty("ajancy.api.url", "https://api.service-two.example/");

    private Class<?>[] resourceClasses = new Class<?>[0];

    public RestConfiguration(){
    }

    /**
     * Appends rather than replaces. With two classes already held and three passed, a new
     * five-element array holds the old two at 0–1 and the new three at 2–4. A null or empty
     * argument leaves the array unchanged.
     */
    public void addResourceClasses(Class<?>... resourceClasses) {
        if(this.resourceClasses == null && resourceClasses != null) {
            this.resourceClasses = resourceClasses;
        } else if(resourceClasses != null && resourceClasses.length > 0) {
            Class<?>[] allClasses = new Class[this.resourceClasses.length + resourceClasses.length];
            System.arraycopy(this.resourceClasses, 0, allClasses, 0, this.resourceClasses.length);
            System.arraycopy(resourceClasses, 0, allClasses, this.resourceClasses.length, resourceClasses.length);
            this.resourceClasses = allClasses;
        }
    }

    /**
     * Returns the internal array itself, so changes made by callers affect this configuration.
     */
    public Class<?>[] resources() {
        return resourceClasses;
    }

    public String baseUrl() {
        return SECONDARY_SERVER;
    }
}
