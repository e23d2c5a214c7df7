package event

import com.quadanex.common.IotApp
import com.quadanex.common.app.event.EventViewModel

/**
 * Announces an MQTT reconnect on the app's raw message stream.
 */
class ConnectEventSender {
    fun send(message: String) {
        IotApp.instance.getAppViewModelProvider()[EventViewModel::class.java].tip.postValue(message)
    }
}
