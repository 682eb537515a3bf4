// Stand-in for the Facebook SDK's GraphResponse: the second argument of a Graph request's callback.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
