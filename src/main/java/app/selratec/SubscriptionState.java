/*
 * Three subscription states, in order from unsubscribed to acknowledged.
 */
package app.selratec;

public enum SubscriptionState {
    UNSUBSCRIBED,
    SUBSCRIBED,
    SUBSCRIPTION_ACKNOWLEDGED;
}
