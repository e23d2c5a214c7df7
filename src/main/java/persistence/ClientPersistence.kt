package persistence

import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * MQTT client persistence: in-flight messages are kept in memory.
 */
class ClientPersistence : MemoryPersistence()
