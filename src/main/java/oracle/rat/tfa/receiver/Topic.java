/*
 * Builds identifiers of the form tag_yyyyMMddHHmmss from the current local time, with the tag
 * defaulting to TOPIC.
 */
package oracle.rat.tfa.receiver;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Topic {
	public String topicId;
	public String tag = "TOPIC";

	Topic() {
	}

	Topic(String topic) {
		tag = topic;
	}

	public String getTopicId() {

		// USE DATE AS topic
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// Second resolution: two calls within the same second return the same id.
		topicId = sdf.format(new Date());
		return tag + "_" + topicId;
	}

	public static void main(String[] args) {
		Topic t = new Topic();
		String id = t.getTopicId();

		System.out.println(id);
	}
}
