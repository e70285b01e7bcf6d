// Stand-in for Sable's sub-level loading ticket.
package dev.ryanhcode.sable.api.sublevel.ticket;

public record SubLevelLoadingTicket<T>(SubLevelLoadingTicketType<T> type, T key) {
}
