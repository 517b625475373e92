package payload

/**
 * Injected into the messaging service, which builds each push's payload itself.
 */
class NotificationPayloadMapper
