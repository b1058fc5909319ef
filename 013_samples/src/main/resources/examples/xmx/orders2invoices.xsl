<?xml version="1.0" encoding="UTF-8"?>
<!-- Maps the orders document to invoices: one invoice per order, one item per line with its amount. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" indent="yes"/>
  <xsl:template match="/orders">
    <invoices>
      <xsl:for-each select="order">
        <invoice number="{@id}" to="{@customer}">
          <xsl:for-each select="line">
            <item name="{@product}" amount="{format-number(@qty * @price, '0.00')}"/>
          </xsl:for-each>
        </invoice>
      </xsl:for-each>
    </invoices>
  </xsl:template>
</xsl:stylesheet>
