/*
 * Builds a message from the bundled settings and sends it on a background thread. It waits until
 * the send finishes and passes any failure on to the caller.
 */
package com.norririx.ibrahim.mcc.mail;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.io.InputStream;
import java.util.Properties;

/**
 * Sends plain text mail over SMTP. Host, port and sender come from mail.properties; System
 * properties of the same keys override them.
 */
public final class EmailSender {

	public void send(final String subject, final String body, final String to) throws Exception {
		final Properties properties = new Properties();
		final InputStream in = EmailSender.class.getResourceAsStream("/mail.properties");

		try {
			properties.load(in);
		} finally {
			// The stream is closed even when loading fails.
			in.close();
		}

		for (final String key : properties.stringPropertyNames()) {
			// A key missing from the system properties keeps the file's value, and keys absent
			// from the file are never read from the system properties.
			properties.setProperty(key, System.getProperty(key, properties.getProperty(key)));
		}

		final MimeMessage message = new MimeMessage(Session.getInstance(properties));

		// the sender is the session's mail.from
		message.setFrom();
		message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
		message.setSubject(subject, "UTF-8");
		message.setText(body, "UTF-8");

		// The worker stores its exception here, because the anonymous class cannot assign a local
		// variable.
		final Exception[] failure = new Exception[1];

		// Android refuses network on the main thread, so the send runs on a worker joined here.
		final Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Transport.send(message);
				} catch (final Exception e) {
					failure[0] = e;
				}
			}
		});

		worker.start();
		// The caller blocks until the send ends, so the check below sees the result.
		worker.join();

		if (failure[0] != null) {
			throw failure[0];
		}
	}
}
