package com.cydarel.ajancy.commons.service.remote.aber.endpoint.credit.model;

/**
 * Body of POST /credit, which nothing sends; no member of it is read.
 */
public class CreditWrapper {
}
